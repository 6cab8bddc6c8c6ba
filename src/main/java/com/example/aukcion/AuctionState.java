/*
 * Keeps all auction data for a server as one stored object: balances per player UUID, the listed
 * lots, queued seller messages and the per-player lot limit. method_75 writes these into an NBT
 * compound, and createFromNbt rebuilds them from the same keys. getServerState hands out the
 * object stored under the name aukcion_data. Callers change the public fields directly and then
 * call method_80.
 */
package com.example.aukcion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class AuctionState extends class_18 {
    /**
     * Balance per player UUID in diamonds; a player never credited has no entry and reads as 0
     * through getOrDefault.
     */
    public HashMap<UUID, Integer> balances = new HashMap<>();
    /**
     * Lots in listing order; expired lots stay until their seller takes them back, and lookups and
     * removals compare objects by identity.
     */
    public List<AuctionItem> itemsForSale = new ArrayList<>();
    /**
     * Messages for a seller, appended on each sale and saved together with the rest of the state.
     */
    public HashMap<UUID, List<String>> pendingNotifications = new HashMap<>();
    public int maxItemsPerPlayer = 10; // Лимит по умолчанию

    public static class AuctionItem {
        public UUID seller;
        public class_1799 itemStack;
        public int price;
        /**
         * Random per lot and saved, but not used to find a lot; lookups compare the objects
         * themselves.
         */
        public UUID id;
        public long expiryTime; // Время истечения в мс

        public AuctionItem(UUID seller, class_1799 itemStack, int price) {
            this.seller = seller;
            this.itemStack = itemStack;
            this.price = price;
            this.id = UUID.randomUUID();
            // 24 часа = 24 * 60 * 60 * 1000 мс
            this.expiryTime = System.currentTimeMillis() + 86400000L;
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 balancesTag = new class_2487();
        // UUIDs become string keys so that createFromNbt can parse them back with UUID.fromString.
        balances.forEach((uuid, amount) -> balancesTag.method_10569(uuid.toString(), amount));
        nbt.method_10566("Balances", balancesTag);

        nbt.method_10569("MaxItemsLimit", maxItemsPerPlayer);

        class_2487 notesTag = new class_2487();
        pendingNotifications.forEach((uuid, list) -> {
            class_2499 userNotes = new class_2499();
            for (String note : list) userNotes.add(class_2519.method_23256(note));
            notesTag.method_10566(uuid.toString(), userNotes);
        });
        nbt.method_10566("Notifications", notesTag);

        class_2499 itemsTag = new class_2499();
        for (AuctionItem item : itemsForSale) {
            class_2487 iTag = new class_2487();
            iTag.method_25927("Seller", item.seller);
            iTag.method_10569("Price", item.price);
            iTag.method_25927("ID", item.id);
            iTag.method_10544("Expiry", item.expiryTime); // Сохраняем срок действия
            iTag.method_10566("Item", item.itemStack.method_57358(registryLookup));
            itemsTag.add(iTag);
        }
        nbt.method_10566("AuctionItems", itemsTag);
        return nbt;
    }

    public static AuctionState createFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        AuctionState state = new AuctionState();
        class_2487 balancesTag = tag.method_10562("Balances");
        for (String key : balancesTag.method_10541()) state.balances.put(UUID.fromString(key), balancesTag.method_10550(key));

        // Saves without this key keep the default of 10.
        if (tag.method_10545("MaxItemsLimit")) state.maxItemsPerPlayer = tag.method_10550("MaxItemsLimit");

        class_2487 notesTag = tag.method_10562("Notifications");
        for (String key : notesTag.method_10541()) {
            // The 8 here and the 10 below are the NBT type ids for string and compound elements,
            // matching what method_75 writes into these lists.
            class_2499 list = notesTag.method_10554(key, 8);
            List<String> userList = new ArrayList<>();
            for (int i=0; i<list.size(); i++) userList.add(list.method_10608(i));
            state.pendingNotifications.put(UUID.fromString(key), userList);
        }

        class_2499 itemsTag = tag.method_10554("AuctionItems", 10);
        for (int i = 0; i < itemsTag.size(); i++) {
            class_2487 iTag = itemsTag.method_10602(i);
            // A stack that fails to decode becomes the empty stack, and the whole lot, with its
            // seller and price, is dropped on load.
            class_1799 is = class_1799.method_57360(registryLookup, iTag.method_10562("Item")).orElse(class_1799.field_8037);

            if (!is.method_7960()) {
                // The constructor's fresh id and 24-hour expiry are overwritten with the saved
                // values right after.
                AuctionItem item = new AuctionItem(iTag.method_25926("Seller"), is, iTag.method_10550("Price"));
                item.id = iTag.method_25926("ID");
                item.expiryTime = iTag.method_10537("Expiry");
                state.itemsForSale.add(item);
            }
        }
        return state;
    }

    /**
     * Supplies the empty constructor for a new save and createFromNbt for loading; the third
     * argument is left null.
     */
    private static final class_18.class_8645<AuctionState> TYPE = new class_18.class_8645<>(
            AuctionState::new,
            AuctionState::createFromNbt,
            null
    );

    /**
     * The state is always stored on the world field_25179 under aukcion_data, so callers in any
     * dimension reach the same saved entry.
     */
    public static AuctionState getServerState(MinecraftServer server) {
        return server.method_3847(class_1937.field_25179).method_17983().method_17924(TYPE, "aukcion_data");
    }
}
