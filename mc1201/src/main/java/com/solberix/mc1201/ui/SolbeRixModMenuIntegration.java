/*
 * Supplies Mod Menu a factory that returns the Cloth Config screen when cloth-config2 is loaded
 * and the reflective call succeeds, and the fallback screen otherwise.
 */
package com.solberix.mc1201.ui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

public final class SolbeRixModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return this::createConfigScreen;
    }

    private class_437 createConfigScreen(class_437 parent) {
        if (FabricLoader.getInstance().isModLoaded("cloth-config2")) {
            try {
                // Looked up by name and invoked reflectively, so this class holds no direct
                // reference to the Cloth-dependent screen class.
                Class<?> clazz = Class.forName("com.solberix.mc1201.ui.SolbeRixConfigScreen");
                Method method = clazz.getDeclaredMethod("create", class_437.class);
                Object result = method.invoke(null, parent);
                // A null or non-screen result falls through to the fallback.
                if (result instanceof class_437 screen) {
                    return screen;
                }
            } catch (ClassNotFoundException
                     | NoSuchMethodException
                     | IllegalAccessException
                     | InvocationTargetException ignored) {
            }
        }
        // Reached when cloth-config2 is absent, when a caught exception occurs (anything thrown
        // inside create arrives as InvocationTargetException), or when create returns no screen.
        return new SolbeRixFallbackConfigScreen(parent);
    }
}
