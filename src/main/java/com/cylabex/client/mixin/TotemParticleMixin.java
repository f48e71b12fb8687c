/*
 * Recolours each totem particle to a red tone as soon as its constructor returns, replacing the
 * colour the constructor set.
 */
package com.cylabex.client.mixin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TotemParticle;
import net.minecraft.util.RandomSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TotemParticle.class)
public abstract class TotemParticleMixin {

    @Inject(method = "<init>", at = @At("RETURN"))
    private void changeColor(ClientLevel level, double x, double y, double z,
                                double xa, double ya, double za, SpriteSet sprites, CallbackInfo ci) {
        TotemParticle self = (TotemParticle)(Object)this;

        // Red ranges from 0.3 to 1.0 and green and blue from 0 to 0.12, each drawn from a new
        // RandomSource, so the channels vary independently per particle.
        float r = 0.3f + RandomSource.create().nextFloat() * 0.7f;
        float g = 0.0f + RandomSource.create().nextFloat() * 0.12f;
        float b = 0.0f + RandomSource.create().nextFloat() * 0.12f;

        // Override the particle color
        self.setColor(r, g, b);
    }
}
