/*
 * Plain screen shown when the Cloth Config editor cannot be created: each frame it draws the
 * title, two notice lines and the current compat, max, ultra and extreme flags centred
 * horizontally, read fresh from the runtime config.
 */
package com.solberix.mc1201.ui;

import com.solberix.mc1201.SolbeRixRuntime;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class SolbeRixFallbackConfigScreen extends class_437 {
    private final class_437 parent;

    public SolbeRixFallbackConfigScreen(class_437 parent) {
        super(class_2561.method_43470("SolbeRix Config"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        String line1 = "Cloth Config is not available on this setup.";
        String line2 = "Install cloth-config2 to use SolbeRix's full configuration UI.";
        String line3 = "Current mode: Compat=" + SolbeRixRuntime.config().compatMode
                + " Max=" + SolbeRixRuntime.config().maximumPerformanceMode
                + " Ultra=" + SolbeRixRuntime.config().ultraAggressiveMode
                + " Extreme=" + SolbeRixRuntime.config().unsafeExtremeMode;

        int centerX = this.field_22789 / 2;
        // The block starts 24 above the vertical centre; e.g. height 240 gives y 96, with the next
        // lines at 110, 122 and 140.
        int y = this.field_22790 / 2 - 24;
        context.method_27534(this.field_22793, this.field_22785, centerX, y, 0xFFFFFF);
        context.method_25300(this.field_22793, line1, centerX, y + 14, 0xFFCC66);
        context.method_25300(this.field_22793, line2, centerX, y + 26, 0xFFCC66);
        context.method_25300(this.field_22793, line3, centerX, y + 44, 0xFFFFFF);
        // Called after the custom text, so whatever the superclass render draws lands on top of
        // it.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Hands the parent given to the constructor to field_22787.method_1507.
        this.field_22787.method_1507(this.parent);
    }
}
