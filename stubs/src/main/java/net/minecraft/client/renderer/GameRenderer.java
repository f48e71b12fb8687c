// Stand-in for Minecraft's game renderer.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    /**
     * Empty here; the game shows the item animation.
     */
    public void displayItemActivation(ItemStack stack) {}
}
