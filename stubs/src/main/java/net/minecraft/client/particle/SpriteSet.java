// Stand-in for Minecraft's particle sprites.
package net.minecraft.client.particle;

public interface SpriteSet {
}
