/*
 * Wires the auction features into server startup: a join listener delivers each player's queued
 * auction messages, and chat commands hand off to AuctionGUI and AuctionCommands. Pending messages
 * live in the per-server AuctionState and are shown once, then emptied. Brigadier argument types
 * check numeric input before any handler runs, so handlers only ever see values inside the
 * declared ranges.
 */
package com.example.aukcion;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class AukcionMod implements ModInitializer {
    @Override
    public void onInitialize() {
        // Уведомления при заходе на сервер
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            AuctionState state = AuctionState.getServerState(server);
            // The lookup key comes from the joining handler; a player with no entry gets null,
            // which the next check skips.
            List<String> notes = state.pendingNotifications.get(handler.method_32311().method_5667());
            // An empty list also skips the header, so players without news see nothing.
            if (notes != null && !notes.isEmpty()) {
                handler.method_32311().method_7353(class_2561.method_43470("§6--- Уведомления Аукциона ---"), false);
                for (String s : notes) handler.method_32311().method_7353(class_2561.method_43470(s), false);
                // Clearing in place leaves the map entry as an empty list, so the same messages
                // are not repeated on the next join.
                notes.clear();
                // Called only after the list has been emptied, once per delivered batch.
                state.method_80();
            }
        });

        // Регистрация всех текстовых команд
        CommandRegistrationCallback.EVENT.register((dispatcher, access, env) -> {
            // Основная команда аукциона (с поддержкой быстрого поиска /aukcion <название>)
            dispatcher.register(class_2170.method_9247("aukcion")
                    .executes(c -> {
                        // A bare /aukcion passes an empty query, the same handler the query form
                        // uses.
                        AuctionGUI.openAuctionMenu(c.getSource().method_9207(), "");
                        return 1;
                    })
                    .then(class_2170.method_9244("query", StringArgumentType.string()).executes(c -> {
                        // StringArgumentType.string() takes one word or a quoted phrase, so
                        // multi-word searches need quotes.
                        AuctionGUI.openAuctionMenu(c.getSource().method_9207(), StringArgumentType.getString(c, "query"));
                        return 1;
                    }))
            );

            // Остальные команды
            dispatcher.register(class_2170.method_9247("aukmine").executes(c -> { AuctionGUI.openMyItemsMenu(c.getSource().method_9207()); return 1; }));
            dispatcher.register(class_2170.method_9247("obmenAlm").executes(c -> { AuctionGUI.openExchangeMenu(c.getSource().method_9207()); return 1; }));
            dispatcher.register(class_2170.method_9247("topbalance").executes(c -> { AuctionCommands.showTopBalance(c.getSource().method_9207()); return 1; }));
            dispatcher.register(class_2170.method_9247("aukhelp").executes(c -> { AuctionCommands.showHelp(c.getSource().method_9207()); return 1; }));

            // Only the full form with both arguments has an executes, so /auksell alone or with
            // just a price is not runnable; integer(1) rejects zero or negatives, e.g. "/auksell 0
            // 5" fails to parse.
            dispatcher.register(class_2170.method_9247("auksell")
                    .then(class_2170.method_9244("price", IntegerArgumentType.integer(1))
                            .then(class_2170.method_9244("count", IntegerArgumentType.integer(1))
                                    .executes(c -> {
                                        AuctionCommands.sellItem(c.getSource().method_9207(), IntegerArgumentType.getInteger(c, "price"), IntegerArgumentType.getInteger(c, "count"));
                                        return 1;
                                    })
                            )
                    )
            );

            // The requires predicate gates the command; limit is bounded 1 to 54 inclusive, so 55
            // is rejected before setMaxLimit runs.
            dispatcher.register(class_2170.method_9247("maxpredmetauk").requires(s -> s.method_9259(2))
                    .then(class_2170.method_9244("limit", IntegerArgumentType.integer(1, 54)).executes(c -> {
                        AuctionCommands.setMaxLimit(c.getSource().method_9207(), IntegerArgumentType.getInteger(c, "limit"));
                        return 1;
                    }))
            );
        });
    }
}
