/*
 * Hooks GameRenderer.displayItemActivation so that the client's totem-pop handler runs at its
 * start, before the game's own code.
 */
package com.cylabex.client.mixin;

import com.cylabex.client.UndertaleesClient;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {

    @Inject(method = "displayItemActivation", at = @At("HEAD"))
    private void onTotemPop(ItemStack stack, CallbackInfo ci) {
        // The stack is not looked at, so every call is passed on.
        UndertaleesClient.getInstance().triggerTotemPop();
    }
}
