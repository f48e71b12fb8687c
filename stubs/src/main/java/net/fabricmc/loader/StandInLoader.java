// Stand-in for Fabric Loader, as a Java agent; its main plays the game's part.
package net.fabricmc.loader;

import static org.lwjgl.glfw.GLFW.*;

import java.io.*;
import java.lang.instrument.*;
import java.security.ProtectionDomain;
import java.util.*;

import com.google.gson.Gson;
import net.fabricmc.api.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.TotemParticle;
import net.minecraft.world.item.ItemStack;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class StandInLoader extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    private record Key(String name) implements IPropertyKey {}

    private static class Mod {
        String[] mixins;
        Map<String, String[]> entrypoints;
    }

    public static void premain(String agentArgs, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Only the mixins and entrypoints keys of fabric.mod.json are read here, with each mixin
        // config as a plain string; Fabric Loader reads and checks the whole file.
        Mod mod = new Gson().fromJson(new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json")), Mod.class);
        for (String config : mod.mixins) Mixins.addConfiguration(config);
        IMixinTransformer transformer = (IMixinTransformer) ((StandInLoader) MixinService.getService())
                .getInternal(IMixinTransformerFactory.class).createTransformer();
        // Mixins are woven here by a Java agent into classes of the system class loader only, and
        // null leaves other classes as loaded; Fabric Loader applies them in its own class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
                name = name.replace('/', '.');
                return loader == ClassLoader.getSystemClassLoader() ? transformer.transformClassBytes(name, name, bytes) : null;
            }
        });
        // Both main and client entrypoints run in premain, before the game's main starts; Fabric
        // Loader runs them during the game's own start-up.
        for (String main : mod.entrypoints.get("main"))
            ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
        for (String client : mod.entrypoints.get("client"))
            ((ClientModInitializer) Class.forName(client).getConstructor().newInstance()).onInitializeClient();
    }

    public static void main(String[] args) {
        Minecraft minecraft = Minecraft.getInstance();
        for (String arg : args) {
            if (arg.equals("pop")) {
                TotemParticle particle = new TotemParticle(minecraft.level, 0, 0, 0, 0, 0, 0, null);
                System.out.println("particle " + particle.rCol + " " + particle.gCol + " " + particle.bCol);
                minecraft.gameRenderer.displayItemActivation(new ItemStack());
            } else if (arg.equals("esc")) {
                if (minecraft.gui.screen() != null) minecraft.gui.screen().onClose();
            } else if (arg.equals("server")) minecraft.localServer = false;
            else {
                for (int i = Integer.parseInt(arg); i > 0; i--) minecraft.tick();
                System.out.println(arg + " ticks: cursor hidden "
                        + (glfwGetInputMode(minecraft.getWindow().handle(), GLFW_CURSOR) == GLFW_CURSOR_HIDDEN)
                        + ", sounds " + minecraft.getSoundManager().size() + ", frame " + minecraft.frame);
            }
        }
    }

    public String getName() { return "StandInLoader"; }
    public boolean isValid() { return true; }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
}
