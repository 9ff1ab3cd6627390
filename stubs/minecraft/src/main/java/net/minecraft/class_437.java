package net.minecraft;

/**
 * Stand-in for Minecraft's Screen (intermediary class_437). Its widgets are stood in for by
 * handleConsoleLine, which the host's console calls with a line typed at the open screen.
 */
public abstract class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** client */
    protected class_310 field_22787;
    /** textRenderer */
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init */
    public void method_25423(class_310 client, int width, int height) {
        // Unlike Minecraft, this never calls the no-argument init that screens override to add
        // their widgets.
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** renderBackground */
    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Returns false when the screen has no use for the line. */
    public boolean handleConsoleLine(String line) {
        return false;
    }
}
