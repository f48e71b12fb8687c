// Stand-in for Minecraft's GUI renderer: notes each call, fails on a missing texture.
package net.minecraft.client.gui;

import java.util.ArrayList;

import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor extends ArrayList<String> {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(2);

    public Matrix3x2fStack pose() { return pose; }
    public void fill(int x1, int y1, int x2, int y2, int color) { add("fill " + Integer.toHexString(color)); }

    /**
     * Records the texture path, the translation and the width instead of drawing, and throws when
     * the texture file is absent.
     */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        String file = "/assets/" + texture.namespace() + "/" + texture.path();
        if (getClass().getResource(file) == null) throw new IllegalStateException("missing " + file);
        add(texture.path() + " at " + (int) pose.m20() + "," + (int) pose.m21() + " width " + width);
    }
}
