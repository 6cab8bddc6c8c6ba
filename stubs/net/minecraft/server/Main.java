// Stand-in for Minecraft's dedicated server, not the real one: starts the stand-in server on a world folder
// and takes console lines until "stop" or the end of input, then saves. See the README for the lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class Main {
    public static void main(String[] args) throws Exception {
        // The world folder is the first argument, defaulting to "world"; the real dedicated server
        // takes named options instead, and otherwise reads the world name from server.properties
        // (level-name, which also defaults to "world").
        MinecraftServer server = new MinecraftServer(new File(args.length > 0 ? args[0] : "world"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            try {
                class_3222 player = words.length > 1 ? server.player(words[words[0].matches("join|op|give|inv|click") ? 1 : 0]) : null;
                switch (words[0]) {
                    case "join" -> {
                        System.out.println(words[1] + " joined the game");
                        server.join(words[1]);
                    }
                    case "op" -> player.permissionLevel = 4;
                    case "give" -> {
                        class_1799 stack = new class_1799(class_7923.field_41178.get(words[2]), Integer.parseInt(words[3]));
                        if (player.method_6047().method_7960()) player.method_31548().method_5447(0, stack);
                        else if (!player.method_31548().method_7394(stack) || !stack.method_7960()) player.say("no room for " + stack);
                    }
                    case "inv" -> player.printSlots(player.method_31548());
                    case "click" -> {
                        if (player.menu == null) player.say("no menu is open");
                        else player.menu.method_7593(Integer.parseInt(words[2]), 0, words.length > 3 ? class_1713.field_7794 : class_1713.field_7790, player);
                    }
                    case "" -> { }
                    default -> {
                        if (player == null || !words[1].startsWith("/")) throw new IllegalArgumentException();
                        server.run(player, line.trim().substring(words[0].length()).trim());
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("? join NAME | op NAME | give NAME ITEM COUNT | inv NAME | click NAME SLOT [shift] | NAME /command | stop");
            }
        }
        server.save();
    }
}
