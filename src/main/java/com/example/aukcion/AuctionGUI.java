/*
 * Builds the three chest-style menus of the auction (the diamond exchange, the market with
 * optional search, and the seller's own lots) and handles their clicks. Each menu is filled from
 * AuctionState into a fresh inventory, and its click handler captures the list of lots it was
 * built from, so a click maps a slot index to that lot. processPurchase and the own-lots handler
 * then check that the lot is still in itemsForSale before acting. Balance changes go through
 * changeBalance and purchases through processPurchase, each followed by method_80.
 */
package com.example.aukcion;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class AuctionGUI {

    public static void openExchangeMenu(class_3222 player) {
        // Nine slots in one row: 1 and 2 deposit, 4 shows the balance, 6 and 7 withdraw; the other
        // slots stay empty.
        class_1277 inv = new class_1277(9);
        AuctionState state = AuctionState.getServerState(player.method_5682());

        inv.method_5447(1, createGuiItem(class_1802.field_8477, "§aВнести 1 алмаз"));
        inv.method_5447(2, createGuiItem(class_1802.field_8603, "§aВнести все алмазы"));
        int bal = state.balances.getOrDefault(player.method_5667(), 0);
        inv.method_5447(4, createGuiItem(class_1802.field_8407, "§6Баланс: §e" + bal));
        inv.method_5447(6, createGuiItem(class_1802.field_8477, "§cВывести 1 алмаз"));
        inv.method_5447(7, createGuiItem(class_1802.field_8603, "§cВывести 64"));

        player.method_17355(new class_747((syncId, pInv, p) ->
                new class_1707(class_3917.field_18664, syncId, pInv, inv, 1) {
                    @Override
                    public void method_7593(int slotId, int button, class_1713 action, class_1657 player) {
                        // Any click on the 9 menu slots is consumed, even on empty ones, which
                        // still play the sound and reopen; clicks below go to the normal handling,
                        // but for shift-clicks, which would move the item into inv, thrown away on reopen.
                        if (slotId >= 0 && slotId < 9) {
                            // Slot 2 asks changeBalance for up to 2304 diamonds; the deposit takes
                            // only what the inventory holds, so finding fewer is fine.
                            if (slotId == 1) changeBalance((class_3222) player, 1, true);
                            else if (slotId == 2) changeBalance((class_3222) player, 2304, true);
                            else if (slotId == 6) changeBalance((class_3222) player, 1, false);
                            else if (slotId == 7) changeBalance((class_3222) player, 64, false);
                            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14627, class_3419.field_15248, 1f, 1f);
                            // Reopening builds a new inventory and handler, so the balance item,
                            // read only when the menu is built, shows the value after the change.
                            openExchangeMenu((class_3222) player);
                            return;
                        }
                        if (action == class_1713.field_7794) return;
                        super.method_7593(slotId, button, action, player);
                    }
                },
                class_2561.method_43470("Обмен Алмазов")));
    }

    public static void openAuctionMenu(class_3222 player, String query) {
        AuctionState state = AuctionState.getServerState(player.method_5682());
        class_1277 inv = new class_1277(54);
        // One timestamp serves both the expiry filter and the time-left lore, so every shown lot
        // has a positive remainder.
        long now = System.currentTimeMillis();

        List<AuctionState.AuctionItem> filtered = state.itemsForSale.stream()
                .filter(i -> i.expiryTime > now)
                .filter(i -> {
                    // An empty query keeps every unexpired lot; otherwise the lower-cased query
                    // must be a substring of the lower-cased display name, the registry id from
                    // field_41178, or the translation key.
                    if (query.isEmpty()) return true;
                    String q = query.toLowerCase();
                    String displayName = i.itemStack.method_7964().getString().toLowerCase();
                    String internalId = class_7923.field_41178.method_10221(i.itemStack.method_7909()).toString().toLowerCase();
                    String transKey = i.itemStack.method_7909().method_7876().toLowerCase();
                    return displayName.contains(q) || internalId.contains(q) || transKey.contains(q);
                }).collect(Collectors.toList());

        // Only the first 54 matches get a slot; later ones are not shown.
        for (int i = 0; i < Math.min(filtered.size(), 54); i++) {
            AuctionState.AuctionItem lot = filtered.get(i);
            // Lore goes on a copy, so the stack stored in the lot stays unchanged.
            class_1799 display = lot.itemStack.method_7972();
            long diff = lot.expiryTime - now;
            // Remaining milliseconds are split into whole hours and leftover minutes, rounding
            // down: 5,430,000 ms gives 1 h and 30 min (90 minutes mod 60).
            long hours = diff / (1000 * 60 * 60);
            long mins = (diff / (1000 * 60)) % 60;
            String timeStr = String.format("§7Осталось: §6%dч. %dмин.", hours, mins);
            addLore(display, "§7Продавец: §f" + player.method_5682().method_3793().method_14512(lot.seller).map(p -> p.getName()).orElse("Unknown"),
                    "§7Цена: §b" + lot.price + " алм.", timeStr, "§eНажмите для покупки");
            inv.method_5447(i, display);
        }

        player.method_17355(new class_747((syncId, pInv, p) ->
                new class_1707(class_3917.field_17327, syncId, pInv, inv, 6) {
                    @Override
                    public void method_7593(int slotId, int button, class_1713 action, class_1657 player) {
                        // Slot i stands for filtered.get(i) as captured when the menu was opened;
                        // the menu closes after any purchase attempt, so a fresh view needs a new
                        // open.
                        if (slotId >= 0 && slotId < filtered.size()) {
                            processPurchase((class_3222) player, filtered.get(slotId));
                            player.method_7346();
                            return;
                        }
                        // Items placed or shift-clicked into inv would be lost on close.
                        if (slotId >= 0 && slotId < 54 || action == class_1713.field_7794) return;
                        super.method_7593(slotId, button, action, player);
                    }
                },
                class_2561.method_43470("Аукцион" + (query.isEmpty() ? "" : ": " + query))));
    }

    public static void openMyItemsMenu(class_3222 player) {
        AuctionState state = AuctionState.getServerState(player.method_5682());
        class_1277 inv = new class_1277(54);
        // Unlike the market, this list keeps expired lots, and both active and expired lots can be
        // taken back here.
        List<AuctionState.AuctionItem> myLots = state.itemsForSale.stream()
                .filter(i -> i.seller.equals(player.method_5667())).collect(Collectors.toList());

        for (int i = 0; i < Math.min(myLots.size(), 54); i++) {
            AuctionState.AuctionItem lot = myLots.get(i);
            class_1799 display = lot.itemStack.method_7972();
            // Status is fixed when the menu is built, so a lot that expires while the menu is open
            // still reads as active.
            String status = lot.expiryTime > System.currentTimeMillis() ? "§aАктивен" : "§cПросрочен";
            addLore(display, "§7Статус: " + status, "§7Цена: §b" + lot.price, "§eНажмите, чтобы ЗАБРАТЬ");
            inv.method_5447(i, display);
        }

        player.method_17355(new class_747((syncId, pInv, p) ->
                new class_1707(class_3917.field_17327, syncId, pInv, inv, 6) {
                    @Override
                    public void method_7593(int slotId, int button, class_1713 action, class_1657 clicker) {
                        if (slotId >= 0 && slotId < myLots.size()) {
                            AuctionState.AuctionItem lot = myLots.get(slotId);
                            // The lot may have been bought since this menu was opened
                            if (!state.itemsForSale.contains(lot)) {
                                clicker.method_7346();
                                return;
                            }
                            // The lot is removed once all of the copy fit into the inventory;
                            // what did not fit stays listed.
                            class_1799 back = lot.itemStack.method_7972();
                            if (clicker.method_31548().method_7394(back)) {
                                if (back.method_7960()) state.itemsForSale.remove(lot);
                                else lot.itemStack.method_7939(back.method_7947());
                                state.method_80();
                                clicker.method_7353(class_2561.method_43470("§aПредмет возвращен!"), true);
                                clicker.method_7346();
                            } else {
                                // Nothing moved, so the lot and the menu stay as they were.
                                clicker.method_7353(class_2561.method_43470("§cНет места!"), true);
                            }
                            return;
                        }
                        // Items placed or shift-clicked into inv would be lost on close.
                        if (slotId >= 0 && slotId < 54 || action == class_1713.field_7794) return;
                        super.method_7593(slotId, button, action, clicker);
                    }
                },
                class_2561.method_43470("Мои товары")));
    }

    /**
     * Charges the buyer, credits the seller, queues a message for the seller and removes the lot
     * before handing over a copy of the stack. Membership in itemsForSale is by identity, since
     * AuctionItem declares no equals, so a lot taken from an older menu counts only while that
     * same object is still listed.
     */
    private static void processPurchase(class_3222 buyer, AuctionState.AuctionItem lot) {
        AuctionState state = AuctionState.getServerState(buyer.method_5682());
        // The lot may have been bought or taken back since the menu was opened
        if (!state.itemsForSale.contains(lot)) {
            return;
        }
        int buyerBal = state.balances.getOrDefault(buyer.method_5667(), 0);
        // Example: a balance of 50 and a price of 30 leave the buyer 20 and add 30 to the seller;
        // when buyer and seller are the same player the two puts cancel out, because the second
        // reads the already lowered balance.
        if (buyerBal >= lot.price) {
            state.balances.put(buyer.method_5667(), buyerBal - lot.price);
            state.balances.put(lot.seller, state.balances.getOrDefault(lot.seller, 0) + lot.price);
            String msg = "§2[Аукцион] §b" + buyer.method_5477().getString() + " §fкупил §e" + lot.itemStack.method_7964().getString() + " §fза §a" + lot.price + " алм.";
            // Messages are appended per seller, and computeIfAbsent creates the list on the first
            // sale.
            state.pendingNotifications.computeIfAbsent(lot.seller, k -> new ArrayList<>()).add(msg);
            // Removing the lot here makes the contains check above fail for any later click on the
            // same lot.
            state.itemsForSale.remove(lot);
            state.method_80();
            // What does not fit into the inventory is dropped instead, so a paid lot is never lost.
            class_1799 bought = lot.itemStack.method_7972();
            if (!buyer.method_31548().method_7394(bought) || !bought.method_7960())
                buyer.method_7328(bought, false);
            buyer.method_7353(class_2561.method_43470("§aУспешная покупка!"), false);
            buyer.method_37908().method_8396(null, buyer.method_24515(), class_3417.field_19152, class_3419.field_15248, 1f, 1f);
        } else {
            buyer.method_7353(class_2561.method_43470("§cНедостаточно алмазов!"), false);
        }
    }

    /**
     * Moves diamonds between the inventory and the stored balance: a deposit removes up to amount
     * field_8477 items and credits what it removed, while a withdrawal gives at most the balance
     * and debits only what fit.
     */
    private static void changeBalance(class_3222 player, int amount, boolean deposit) {
        AuctionState state = AuctionState.getServerState(player.method_5682());
        if (deposit) {
            int found = 0;
            for(int i=0; i<player.method_31548().method_5439(); i++) {
                class_1799 s = player.method_31548().method_5438(i);
                if(s.method_31574(class_1802.field_8477)) {
                    // Takes from stacks in slot order until amount is reached; amount 1 with a
                    // first stack of 5 takes 1 and stops, leaving 4.
                    int take = Math.min(s.method_7947(), amount - found);
                    s.method_7934(take);
                    found += take;
                    if(found >= amount) break;
                }
            }
            // If no diamond was found, the state is not touched.
            if(found > 0) {
                state.balances.put(player.method_5667(), state.balances.getOrDefault(player.method_5667(), 0) + found);
                state.method_80();
            }
        } else {
            int current = state.balances.getOrDefault(player.method_5667(), 0);
            // Example: a balance of 100 and an amount of 64 try to give 64; if 40 fit, 24 remain
            // in given and the balance becomes 100 - 64 + 24 = 60.
            int toWithdraw = Math.min(current, amount);
            if(toWithdraw > 0) {
                // The balance is reduced only by the diamonds that fit; otherwise nothing changes.
                class_1799 given = new class_1799(class_1802.field_8477, toWithdraw);
                if(player.method_31548().method_7394(given)) {
                    state.balances.put(player.method_5667(), current - toWithdraw + given.method_7947());
                    state.method_80();
                }
            }
        }
    }

    /**
     * Builds one menu button: a stack of the item with its field_49631 component set to the name,
     * formatted with field_1068.
     */
    private static class_1799 createGuiItem(class_1792 item, String name) {
        class_1799 s = new class_1799(item);
        s.method_57379(class_9334.field_49631, class_2561.method_43470(name).method_27692(class_124.field_1068));
        return s;
    }

    /**
     * Each string becomes one text line, and the whole list is set as the stack's field_49632
     * component, so a second call replaces the earlier lines.
     */
    private static void addLore(class_1799 s, String... lines) {
        List<class_2561> lore = new ArrayList<>();
        for (String l : lines) lore.add(class_2561.method_43470(l));
        s.method_57379(class_9334.field_49632, new class_9290(lore));
    }
}
