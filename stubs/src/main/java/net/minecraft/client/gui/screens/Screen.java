// Stand-in for Minecraft's screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public Minecraft minecraft = Minecraft.getInstance();
    /**
     * Fixed at 320 by 240 here, where Minecraft sets the size from the window in init.
     */
    public int width = 320;
    public int height = 240;

    protected Screen(Component title) {}
    public void init() {}
    public boolean isMouseOver(double mouseX, double mouseY) { return false; }
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {}
    public void onClose() { minecraft.gui.setScreen(null); }
}
