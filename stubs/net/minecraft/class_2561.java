// Stand-in for Minecraft's Text and MutableText (yarn names), not the real classes.
package net.minecraft;

public class class_2561 {
    private final StringBuilder text;
    public class_124 style;

    private class_2561(String text) {
        this.text = new StringBuilder(text);
    }

    /** literal */
    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    /** append */
    public class_2561 method_10852(class_2561 sibling) {
        text.append(sibling.getString());
        return this;
    }

    /** formatted */
    public class_2561 method_27692(class_124 formatting) {
        style = formatting;
        return this;
    }

    public String getString() {
        return text.toString();
    }
}
