// Stand-in for Minecraft's MinecraftServer, not the real class: loads the mods named in fabric.mod.json,
// keeps the players, the world's persistent states and the user cache, and saves them to one file of its
// own format in the world folder.
package net.minecraft.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Optional;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_18;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class MinecraftServer {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_1937 overworld = new class_1937(this);
    private final HashMap<String, class_3222> players = new HashMap<>();
    private final HashMap<String, class_18> states = new HashMap<>();
    private final File file;
    private HashMap<String, class_2487> saved = new HashMap<>();
    private HashMap<UUID, GameProfile> profiles = new HashMap<>();

    @SuppressWarnings("unchecked")
    public MinecraftServer(File worldFolder) throws Exception {
        file = new File(worldFolder, "stand-in-data.bin");
        if (file.exists()) try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            saved = (HashMap<String, class_2487>) in.readObject();
            profiles = (HashMap<UUID, GameProfile>) in.readObject();
        }
        try (InputStreamReader json = new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main"))
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (CommandRegistrationCallback listener : CommandRegistrationCallback.EVENT.listeners) listener.register(dispatcher, null, null);
    }

    /** The player of that name, made the first time; the same UUID every run. */
    public class_3222 player(String name) {
        return players.computeIfAbsent(name, n -> new class_3222(this, n));
    }

    public class_3222 join(String name) {
        class_3222 player = player(name);
        profiles.put(player.method_5667(), new GameProfile(player.method_5667(), name));
        for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.listeners)
            listener.onPlayReady(new ServerPlayConnectionEvents.Handler(player), null, this);
        return player;
    }

    /** Runs a command typed by the player; a syntax error is told to them in red. */
    public void run(class_3222 player, String command) {
        try {
            dispatcher.execute(command.replaceFirst("^/", ""), new class_2168(player));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470("§c" + e.getMessage()), false);
        }
    }

    /** getWorld: the stand-in has only the overworld. */
    public class_1937 method_3847(String key) {
        return overworld;
    }

    /** getOrCreate of the persistent-state manager: from the saved NBT when the world holds the key. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String key) {
        return (T) states.computeIfAbsent(key, k -> saved.containsKey(k) ? type.fromNbt().apply(saved.get(k), null) : type.constructor().get());
    }

    /** getUserCache: the stand-in server is its own user cache. */
    public MinecraftServer method_3793() {
        return this;
    }

    /** findByUuid in the user cache: players who have joined. */
    public Optional<GameProfile> method_14512(UUID id) {
        return Optional.ofNullable(profiles.get(id));
    }

    /** Writes every state marked dirty through its method_75, then the whole world file. */
    public void save() throws Exception {
        states.forEach((key, state) -> {
            if (state.dirty) saved.put(key, state.method_75(new class_2487(), null));
            state.dirty = false;
        });
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(saved);
            out.writeObject(profiles);
        }
    }
}
