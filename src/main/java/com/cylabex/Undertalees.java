package com.cylabex;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Undertalees implements ModInitializer {

	public static final String MOD_ID = "undertalees";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
	}

	/**
	 * Helper method to create {@link Identifier} instances for this mod.
	 *
	 * @param path resource path within this mod's namespace
	 * @return an {@link Identifier} namespaced to {@code undertalees}
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
