/*
 * Drives the auction mod end to end on a server built over a temporary world folder. Each test
 * joins Alice and Bob, types chat commands through server.run and clicks slots of the menu a
 * command opened. It then checks the shared AuctionState, the players' 36 inventory slots and the
 * text captured from System.out. Printed text gathers in one buffer that out() reads and empties,
 * so each check sees only what was printed since the previous out() call. The sell helper always
 * lists four of one item from slot 0, and fillInventory leaves no free slot.
 */
package com.example.aukcion;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** Runs the mod on the stand-in server: commands as typed, clicks through the open menu. */
class AukcionTest {
    static final class_1792 IRON = class_7923.field_41178.get("iron_ingot");
    static final class_1792 DIAMOND = class_1802.field_8477;
    /**
     * Holds everything printed during a test. start points System.out here with autoflush on, and
     * restore puts the saved stream back so later tests and the runner print normally.
     */
    final ByteArrayOutputStream console = new ByteArrayOutputStream();
    final PrintStream stdout = System.out;
    /**
     * JUnit gives each test a new empty folder, so saved auction state never carries over between
     * tests; stateSurvivesRestart builds a second server over the same folder.
     */
    @TempDir Path world;
    MinecraftServer server;
    class_3222 alice, bob;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
        server = new MinecraftServer(world.toFile());
        alice = server.join("Alice");
        bob = server.join("Bob");
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    String out() {
        String text = console.toString(StandardCharsets.UTF_8);
        // Resetting after reading makes out() empty the buffer, so a second call returns only text
        // printed since the first; joinShowsNoticesOnce relies on this to prove the notice is not
        // repeated.
        console.reset();
        return text;
    }

    /**
     * Goes through the current server field, so once stateSurvivesRestart replaces the server this
     * returns the reloaded state.
     */
    AuctionState state() {
        return AuctionState.getServerState(server);
    }

    void give(class_3222 player, int slot, class_1792 item, int count) {
        // Replaces whatever the slot held rather than adding to it.
        player.method_31548().method_5447(slot, new class_1799(item, count));
    }

    int count(class_3222 player, class_1792 item) {
        int n = 0;
        // Sums only the 36 inventory slots, so dropped items are not counted; the full-inventory
        // tests use this to tell kept items from dropped ones.
        for (int i = 0; i < 36; i++) if (player.method_31548().method_5438(i).method_31574(item)) n += player.method_31548().method_5438(i).method_7947();
        return n;
    }

    void click(class_3222 player, int slot) {
        player.menu.method_7593(slot, 0, class_1713.field_7790, player);
    }

    /**
     * Slot ids below the menu inventory's size address the menu's own slots, and the player's
     * slots follow them.
     */
    void shiftClick(class_3222 player, int slot) {
        player.menu.method_7593(slot, 0, class_1713.field_7794, player);
    }

    String slot(class_3222 player, int slot) {
        // Reads the menu's slot, not the player's, and returns the stack's text of name, count and
        // lore lines joined by " | ".
        return player.menu.inventory.method_5438(slot).toString();
    }

    AuctionState.AuctionItem sell(class_3222 player, class_1792 item, int price) {
        give(player, 0, item, 4);
        server.run(player, "/auksell " + price + " 4");
        // Assumes the new listing is appended, so the last element is the lot just made.
        return state().itemsForSale.get(state().itemsForSale.size() - 1);
    }

    void fillInventory(class_3222 player) {
        // Puts a full stack of 64 dirt in each of the 36 slots, so no slot can take another item.
        for (int i = 0; i < 36; i++) give(player, i, class_7923.field_41178.get("dirt"), 64);
    }

    @Test
    void sellListsHandItem() {
        give(alice, 0, IRON, 10);
        server.run(alice, "/auksell 5 4");
        // 10 given minus 4 listed leaves 6 in the hand.
        assertEquals(6, alice.method_6047().method_7947());
        AuctionState.AuctionItem lot = state().itemsForSale.get(0);
        assertEquals(4, lot.itemStack.method_7947());
        assertEquals(5, lot.price);
        assertEquals(alice.method_5667(), lot.seller);
        // A lot lasts one day, 86,400,000 ms; the 5 s delta allows for time passing between the
        // command and this check.
        assertEquals(System.currentTimeMillis() + 86400000L, lot.expiryTime, 5000);
    }

    @Test
    void sellRefusals() {
        server.run(alice, "/auksell 5 1");
        assertTrue(out().contains("Возьмите предмет в руку!"));
        give(alice, 0, IRON, 3);
        server.run(alice, "/auksell 5 4");
        assertTrue(out().contains("У вас нет такого количества предметов!"));
        state().maxItemsPerPlayer = 1;
        // With the limit at 1, this one-item listing succeeds and the next is refused, leaving
        // exactly one lot.
        server.run(alice, "/auksell 5 1");
        server.run(alice, "/auksell 5 1");
        assertTrue(out().contains("Превышен лимит! Вы можете выставить не более 1 предметов."));
        assertEquals(1, state().itemsForSale.size());
    }

    @Test
    void commandArgumentsAndPermissionAreChecked() {
        give(alice, 0, IRON, 3);
        server.run(alice, "/auksell 0 1");
        server.run(alice, "/auksell 1 0");
        server.run(alice, "/maxpredmetauk 5");
        alice.permissionLevel = 2;
        server.run(alice, "/maxpredmetauk 0");
        server.run(alice, "/maxpredmetauk 55");
        assertTrue(state().itemsForSale.isEmpty());
        assertEquals(10, state().maxItemsPerPlayer);
        // Five failures are counted. The zero price and the zero count break their minimums. The
        // first /maxpredmetauk is not allowed for a non-operator, so it is Unknown. 0 and 55 fall
        // outside the limit's range. A split with limit -1 gives one more piece than there are
        // matches, hence length - 1.
        assertEquals(5, out().split("\\[Alice] (Integer must|Unknown)", -1).length - 1);
    }

    @Test
    void auctionMenuShowsAndSearchesActiveLots() {
        sell(alice, IRON, 5);
        sell(bob, class_1802.field_8603, 7);
        // The paper lot expires at once, so only two lots appear and slot 2 stays empty.
        sell(bob, class_1802.field_8407, 1).expiryTime = System.currentTimeMillis() - 1;
        server.run(bob, "/aukcion");
        // A lot listed moments ago has slightly under 24 hours left, which shows as 23 h 59 min.
        assertTrue(slot(bob, 0).matches("Iron Ingot x4 \\| §7Продавец: §fAlice \\| §7Цена: §b5 алм\\. \\| §7Осталось: §623ч\\. 59мин\\..*"), slot(bob, 0));
        assertTrue(slot(bob, 1).startsWith("Diamond Block x4"));
        assertTrue(bob.menu.inventory.method_5438(2).method_7960());
        // Each query must find only the iron lot. Upper case checks case-insensitive matching, and
        // the other two match the registry id and the translation key, not the display name.
        for (String query : List.of("INGOT", "minecraft:iron", "item.minecraft.iron")) {
            server.run(bob, "/aukcion " + query);
            assertTrue(slot(bob, 0).startsWith("Iron Ingot") && bob.menu.inventory.method_5438(1).method_7960(), query);
        }
    }

    @Test
    void clickingLotBuysIt() {
        AuctionState.AuctionItem lot = sell(alice, IRON, 5);
        state().balances.put(bob.method_5667(), 20);
        server.run(bob, "/aukcion");
        click(bob, 0);
        // Bob's mod balance of 20 pays the price of 5, leaving 15, and Alice is credited 5.
        assertEquals(15, state().balances.get(bob.method_5667()));
        assertEquals(5, state().balances.get(alice.method_5667()));
        assertEquals(4, count(bob, IRON));
        assertFalse(state().itemsForSale.contains(lot));
        assertTrue(state().pendingNotifications.get(alice.method_5667()).get(0).contains("Bob §fкупил §eIron Ingot §fза §a5 алм."));
        assertNull(bob.menu);
    }

    @Test
    void buyingWithTooFewDiamondsChangesNothing() {
        AuctionState.AuctionItem lot = sell(alice, IRON, 5);
        // One diamond short of the price of 5, so the purchase is refused and nothing moves.
        state().balances.put(bob.method_5667(), 4);
        server.run(bob, "/aukcion");
        click(bob, 0);
        assertTrue(out().contains("Недостаточно алмазов!"));
        assertEquals(4, state().balances.get(bob.method_5667()));
        assertTrue(state().itemsForSale.contains(lot));
        assertEquals(0, count(bob, IRON));
    }

    @Test
    void buyerWithFullInventoryGetsItemDropped() {
        sell(alice, IRON, 5);
        state().balances.put(bob.method_5667(), 5);
        fillInventory(bob);
        server.run(bob, "/aukcion");
        click(bob, 0);
        // All 36 slots hold dirt, so all four ingots are dropped.
        assertTrue(out().contains("[Bob] dropped Iron Ingot x4"));
        assertTrue(state().itemsForSale.isEmpty());
        sell(alice, IRON, 5);
        state().balances.put(bob.method_5667(), 5);
        // 62 iron in slot 35 leaves room for 2, so of the 4 bought, 2 fill that stack to 64 and
        // the other 2 are dropped.
        give(bob, 35, IRON, 62);
        server.run(bob, "/aukcion");
        click(bob, 0);
        assertEquals(64, count(bob, IRON));
        assertTrue(out().contains("[Bob] dropped Iron Ingot x2"));
    }

    @Test
    void shiftClickKeepsItemsOutOfEveryMenu() {
        give(bob, 0, DIAMOND, 5);
        for (String command : List.of("/aukcion", "/aukmine", "/obmenAlm")) {
            server.run(bob, command);
            // The menu inventory's size is the id of the player's first slot, which holds the 5
            // diamonds; after the shift-click all 5 must still be in the player's inventory,
            // checked in each of the three menus.
            shiftClick(bob, bob.menu.inventory.method_5439());
            assertEquals(5, count(bob, DIAMOND), command);
        }
    }

    @Test
    void myLotsGivesBackExpiredLot() {
        AuctionState.AuctionItem lot = sell(alice, IRON, 5);
        // An expiry 1 ms in the past makes the lot expired without waiting.
        lot.expiryTime = System.currentTimeMillis() - 1;
        server.run(alice, "/aukmine");
        assertTrue(slot(alice, 0).contains("Просрочен"));
        click(alice, 0);
        assertEquals(4, count(alice, IRON));
        assertTrue(state().itemsForSale.isEmpty());
    }

    @Test
    void reclaimRefusals() {
        AuctionState.AuctionItem lot = sell(alice, IRON, 5);
        fillInventory(alice);
        server.run(alice, "/aukmine");
        click(alice, 0);
        assertTrue(out().contains("Нет места!"));
        assertTrue(state().itemsForSale.contains(lot));
        // Clears slot 0 so the lot can be bought, while Alice's /aukmine menu stays open on it;
        // after Bob buys it, her click gives nothing and closes her menu.
        alice.method_31548().method_5447(0, class_1799.field_8037);
        state().balances.put(bob.method_5667(), 5);
        server.run(bob, "/aukcion");
        click(bob, 0);
        click(alice, 0);
        assertEquals(0, count(alice, IRON));
        assertNull(alice.menu);
        AuctionState.AuctionItem rest = sell(alice, IRON, 5);
        // Every other slot is still dirt, so 62 iron leaves room for 2 of the 4. Reclaiming moves
        // those 2 and the lot keeps the other 2.
        give(alice, 0, IRON, 62);
        server.run(alice, "/aukmine");
        click(alice, 0);
        assertEquals(64, count(alice, IRON));
        assertEquals(2, rest.itemStack.method_7947());
        assertTrue(state().itemsForSale.contains(rest));
    }

    @Test
    void exchangeMovesDiamonds() {
        give(bob, 0, DIAMOND, 64);
        give(bob, 1, DIAMOND, 36);
        server.run(bob, "/obmenAlm");
        // Each row is slot clicked, expected balance, expected diamonds in the inventory, starting
        // from 100 diamonds and balance 0. Slot 1 deposits 1 (1, 99) and slot 2 deposits the rest
        // (100, 0). Slot 6 withdraws 1 (99, 1), slot 7 withdraws 64 (35, 65), then slot 7 takes
        // the remaining 35 (0, 100).
        int[][] steps = {{1, 1, 99}, {2, 100, 0}, {6, 99, 1}, {7, 35, 65}, {7, 0, 100}};
        for (int[] step : steps) {
            click(bob, step[0]);
            assertEquals(step[1], state().balances.get(bob.method_5667()));
            assertEquals(step[2], count(bob, DIAMOND));
        }
        click(bob, 6);
        // Withdrawing at balance 0 leaves the display at 0; the § colour codes are stripped before
        // comparing.
        assertEquals("Баланс: 0 x1", slot(bob, 4).replaceAll("§.", ""));
        fillInventory(bob);
        give(bob, 35, DIAMOND, 60);
        state().balances.put(bob.method_5667(), 10);
        // With dirt everywhere but 60 diamonds in slot 35, only 4 fit, so a balance of 10 drops by
        // 4 to 6.
        click(bob, 7);
        assertEquals(6, state().balances.get(bob.method_5667()));
        assertEquals(64, count(bob, DIAMOND));
    }

    @Test
    void topBalance() {
        server.run(alice, "/topbalance");
        assertTrue(out().contains("Список богачей пока пуст!"));
        // Eleven unknown players hold 1 to 11 and Alice 500. Sorted from highest and cut at ten
        // lines, the tenth entry is the unknown player with 3 and no eleventh line appears.
        for (int i = 0; i < 11; i++) state().balances.put(UUID.randomUUID(), i + 1);
        state().balances.put(alice.method_5667(), 500);
        server.run(bob, "/topbalance");
        String text = out();
        assertTrue(text.contains("[Bob] 1. Alice - 500 алм.\n[Bob] 2. Unknown - 11 алм."), text);
        assertTrue(text.contains("10. Unknown - 3 алм.") && !text.contains("11."), text);
    }

    @Test
    void helpShowsAdminLineToOperators() {
        server.run(alice, "/aukhelp");
        String text = out();
        assertTrue(text.contains("/auksell <цена> <кол-во>") && !text.contains("/maxpredmetauk"));
        alice.permissionLevel = 2;
        server.run(alice, "/aukhelp");
        assertTrue(out().contains("/maxpredmetauk <число>"));
    }

    @Test
    void operatorSetsLimit() {
        alice.permissionLevel = 4;
        server.run(alice, "/maxpredmetauk 5");
        assertEquals(5, state().maxItemsPerPlayer);
    }

    @Test
    void joinShowsNoticesOnce() {
        state().pendingNotifications.put(alice.method_5667(), new ArrayList<>(List.of("note 1")));
        // Empties earlier output so the check below sees only what this join prints.
        out();
        server.join("Alice");
        assertTrue(out().contains("[Alice] --- Уведомления Аукциона ---\n[Alice] note 1"));
        server.join("Alice");
        // The second join prints nothing, so notices are cleared once shown.
        assertEquals("", out());
    }

    @Test
    void stateSurvivesRestart() throws Exception {
        AuctionState.AuctionItem lot = sell(alice, IRON, 5);
        state().balances.put(bob.method_5667(), 7);
        state().maxItemsPerPlayer = 3;
        state().pendingNotifications.put(alice.method_5667(), new ArrayList<>(List.of("note 1")));
        // Marks the state dirty so server.save writes it; the new server over the same folder then
        // loads it.
        state().method_80();
        server.save();
        server = new MinecraftServer(world.toFile());
        assertEquals(7, state().balances.get(bob.method_5667()));
        assertEquals(3, state().maxItemsPerPlayer);
        assertEquals(List.of("note 1"), state().pendingNotifications.get(alice.method_5667()));
        AuctionState.AuctionItem loaded = state().itemsForSale.get(0);
        // Lists compare all fields in one assertion; the stack is compared by its text, i.e. name
        // and count.
        assertEquals(List.of(lot.id, lot.seller, lot.price, lot.expiryTime, "Iron Ingot x4"),
                List.of(loaded.id, loaded.seller, loaded.price, loaded.expiryTime, loaded.itemStack.toString()));
    }
}
