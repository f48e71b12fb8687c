// Stand-in for the Minecraft client, in singleplayer.
package net.minecraft.client;

import static org.lwjgl.glfw.GLFW.*;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public final GameRenderer gameRenderer = new GameRenderer();
    public Object player = new Object();
    public ClientLevel level = new ClientLevel();
    public boolean localServer = true;
    public GuiGraphicsExtractor frame;
    private final SoundManager soundManager = new SoundManager();
    private final Window window;

    private Minecraft() {
        glfwInitHint(GLFW_PLATFORM, GLFW_PLATFORM_NULL);
        glfwInit();
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        window = new Window(glfwCreateWindow(320, 240, "", 0, 0));
    }

    public static Minecraft getInstance() { return INSTANCE; }
    public Window getWindow() { return window; }
    public SoundManager getSoundManager() { return soundManager; }
    public boolean isLocalServer() { return localServer; }

    /**
     * Fires the END_CLIENT_TICK listeners first and then draws the open screen into a new frame,
     * so each tick here is also one frame; Minecraft renders apart from ticks.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().accept(this);
        frame = new GuiGraphicsExtractor();
        if (gui.screen != null) gui.screen.extractRenderState(frame, 0, 0, 0);
    }

    public record Window(long handle) {}

    public static class SoundManager extends ArrayList<SimpleSoundInstance> {
        /**
         * Records the sound instead of playing it.
         */
        public void play(SimpleSoundInstance sound) { add(sound); }
    }

    public static class Gui {
        private Screen screen;

        public Screen screen() { return screen; }

        public void setScreen(Screen screen) {
            this.screen = screen;
            if (screen != null) screen.init();
        }
    }
}
