// Stand-in for Minecraft's totem particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class TotemParticle {
    public float rCol, gCol, bCol;

    public TotemParticle(ClientLevel level, double x, double y, double z, double xa, double ya, double za, SpriteSet sprites) {
        // The colour is fixed here, where Minecraft picks a random green or yellow shade.
        setColor(0.6F, 0.8F, 0.2F);
    }

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }
}
