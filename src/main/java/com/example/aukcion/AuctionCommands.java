/*
 * Implements the auction's chat-side actions for a player: listing the held stack for sale,
 * printing the ten largest balances, printing the command help and changing the per-player lot
 * limit. Each action fetches the shared AuctionState through getServerState and reads or changes
 * its balances, itemsForSale or maxItemsPerPlayer, calling method_80 after a change. Results and
 * refusals go back to the player as chat lines.
 */
package com.example.aukcion;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class AuctionCommands {
    public static void sellItem(class_3222 player, int price, int count) {
        // A price of 0 passes, so free lots are allowed; a count of 0 or less or a negative price
        // stops here, before any state is read.
        if (count <= 0 || price < 0) {
            player.method_7353(class_2561.method_43470("§cНеверная цена или количество!"), false);
            return;
        }
        AuctionState state = AuctionState.getServerState(player.method_5682());
        // Counts every lot of this seller, expired ones included, so lots that ran out but were
        // not taken back through the own-items menu still use up the limit.
        long currentLots = state.itemsForSale.stream().filter(i -> i.seller.equals(player.method_5667())).count();

        // With the default limit of 10, a seller already holding 10 lots is refused; a limit of 0
        // or below refuses every listing.
        if (currentLots >= state.maxItemsPerPlayer) {
            player.method_7353(class_2561.method_43470("§cПревышен лимит! Вы можете выставить не более " + state.maxItemsPerPlayer + " предметов."), false);
            return;
        }

        class_1799 handItem = player.method_6047();
        if (handItem.method_7960()) { player.method_7353(class_2561.method_43470("§cВозьмите предмет в руку!"), false); return; }
        if (handItem.method_7947() < count) { player.method_7353(class_2561.method_43470("§cУ вас нет такого количества предметов!"), false); return; }

        // The copy is taken before the hand stack is shrunk, so it keeps the item and its data; a
        // hand of 20 with count 5 lists a stack of 5 and leaves 15 in the hand.
        class_1799 toSell = handItem.method_7972();
        toSell.method_7939(count);
        handItem.method_7934(count);

        // The AuctionItem constructor gives the new lot a random id and an expiry 24 hours from
        // now.
        state.itemsForSale.add(new AuctionState.AuctionItem(player.method_5667(), toSell, price));
        state.method_80();

        player.method_7353(class_2561.method_43470("§aПредмет выставлен на продажу! (Истекает через 24ч)"), false);
    }

    public static void showTopBalance(class_3222 player) {
        AuctionState state = AuctionState.getServerState(player.method_5682());
        // Sorts all balances by value, highest first, and keeps the first ten; equal balances come
        // in no order fixed here.
        List<Map.Entry<UUID, Integer>> topList = state.balances.entrySet().stream()
                .sorted(Map.Entry.<UUID, Integer>comparingByValue().reversed())
                .limit(10).collect(Collectors.toList());

        if (topList.isEmpty()) {
            player.method_7353(class_2561.method_43470("§cСписок богачей пока пуст!"), false);
            return;
        }

        player.method_7353(class_2561.method_43470("§6=== ТОП 10 БОГАТЕЕВ ==="), false);
        int rank = 1;
        for (Map.Entry<UUID, Integer> entry : topList) {
            // Names come from the server's profile lookup by UUID; a player it cannot resolve
            // shows as Unknown.
            String name = player.method_5682().method_3793().method_14512(entry.getKey()).map(p -> p.getName())
                    .orElse("Unknown");

            // Rank 1 gets field_1065, ranks 2 and 3 get field_1054, and the rest keep field_1068.
            class_124 color = class_124.field_1068;
            if (rank == 1) color = class_124.field_1065;
            else if (rank <= 3) color = class_124.field_1054;

            player.method_7353(class_2561.method_43470("§7" + rank + ". ")
                    .method_10852(class_2561.method_43470(name).method_27692(color))
                    .method_10852(class_2561.method_43470(" §8- §b" + entry.getValue() + " алм.")), false);
            rank++;
        }
        player.method_7353(class_2561.method_43470("§6============================"), false);
    }

    public static void showHelp(class_3222 player) {
        player.method_7353(class_2561.method_43470("§6§l=== ПОМОЩЬ ПО АУКЦИОНУ ==="), false);
        player.method_7353(class_2561.method_43470("§e/aukcion [поиск] §7- Купить предметы"), false);
        player.method_7353(class_2561.method_43470("§e/auksell <цена> <кол-во> §7- Продать (в руке)"), false);
        player.method_7353(class_2561.method_43470("§e/obmenAlm §7- Обменник алмазов/валюты"), false);
        player.method_7353(class_2561.method_43470("§e/aukmine §7- Мои товары / Забрать просроченное"), false);
        player.method_7353(class_2561.method_43470("§e/topbalance §7- Топ богачей"), false);
        // The limit command is listed only when method_5687(2) holds for the player; the other
        // lines are shown to everyone.
        if (player.method_5687(2)) {
            player.method_7353(class_2561.method_43470("§c/maxpredmetauk <число> §7- Настройка лимита (Админ)"), false);
        }
        player.method_7353(class_2561.method_43470("§6============================"), false);
    }

    public static void setMaxLimit(class_3222 player, int limit) {
        AuctionState state = AuctionState.getServerState(player.method_5682());
        // The limit is stored as given, with no range check, and applies only to later listings;
        // lots already above it stay listed.
        state.maxItemsPerPlayer = limit;
        state.method_80();
        player.method_7353(class_2561.method_43470("§aЛимит предметов изменен на: " + limit), false);
    }
}
