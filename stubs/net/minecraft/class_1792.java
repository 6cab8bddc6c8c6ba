// Stand-in for Minecraft's Item (yarn name), not the real class: an item known by its id, e.g. "iron_ingot".
package net.minecraft;

public class class_1792 {
    public final String id;
    public final String name;

    public class_1792(String id) {
        this.id = id;
        StringBuilder name = new StringBuilder();
        for (String word : id.split("_")) name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        this.name = name.toString();
    }

    /** getTranslationKey */
    public String method_7876() {
        return "item.minecraft." + id;
    }
}
