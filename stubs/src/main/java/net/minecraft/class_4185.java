package net.minecraft;

/**
 * Stand-in for the game's ButtonWidget: a labelled box whose press runs its press action.
 */
public class class_4185 implements class_364, class_6379 {
    @FunctionalInterface
    public interface class_4241 {
        void method_25306(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * The width and height are 0 until this is called, unlike the game's builder, which starts
         * at 150 by 20.
         */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            class_4185 button = new class_4185(message, onPress, width, height);
            button.method_46421(x);
            button.method_46419(y);
            return button;
        }
    }

    private final class_2561 message;
    private final class_4241 onPress;
    private final int width;
    private final int height;
    private int x;
    private int y;

    private class_4185(class_2561 message, class_4241 onPress, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.width = width;
        this.height = height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    /**
     * Records only the centred label, while the game's button also draws its background and hover
     * state.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        String text = message.getString();
        context.method_25303(textRenderer, text, x + (width - textRenderer.method_1727(text)) / 2, y + (height - 8) / 2,
            0xFFFFFFFF);
    }

    public void press() {
        onPress.method_25306(this);
    }
}
