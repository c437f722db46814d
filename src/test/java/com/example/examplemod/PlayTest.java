/*
 * Plays each mission type through host actions such as break, kill, craft and pickup, and checks
 * progress lines, completion, reward payment and inventory. create makes a mission as the player
 * and closes the reward picker with "esc". It then sets the reward with SetMissionRewardPacket, as
 * the picker would.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.examplemod.mission.CustomMissionDefinition;
import com.example.examplemod.mission.CustomMissionRegistry;
import com.example.examplemod.mission.MissionType;
import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.SetMissionRewardPacket;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class PlayTest extends GameTest {

    private void create(String command, String missionId, String rewardItemId, int rewardAmount) {
        run(command, "esc");
        ModNetworking.CHANNEL.sendToServer(new SetMissionRewardPacket(missionId, rewardItemId, rewardAmount));
    }

    @Test
    void breakingAdvancesRomperUntilItCompletesAndPays() {
        create("/mision crear romper stone 2", "romper_1", "minecraft:diamond", 3);
        // Breaking dirt does not count toward a stone mission.
        has(run("break stone", "break dirt"), "[chat] [Misión] Rompe 2 stone (1/2)");
        List<String> printed = run("break stone", "break stone", "inv");
        has(printed, "[chat] ¡Misión completada! Rompe 2 stone", "[chat] ¡Recompensa recibida! 3x Diamond",
                "[inv] slot 0: 3x Diamond", "[inv] 1 of 36 slots used");
        // Only the completion line mentions Misión: the completing break prints no (2/2) line, and
        // the break after completion prints nothing.
        assertEquals(1, printed.stream().filter(l -> l.contains("Misión")).count());
    }

    @Test
    void killingAdvancesMatar() {
        create("/mision crear matar zombie 2", "matar_1", "minecraft:bread", 1);
        has(run("kill zombie", "kill cow"), "[chat] [Misión] Mata 2 zombie (1/2)");
        hasNot(out, "(2/2)");
        has(run("kill zombie"), "[chat] ¡Misión completada! Mata 2 zombie", "[chat] ¡Recompensa recibida! 1x Bread");
    }

    @Test
    void craftingAdvancesCraftearByTheStackCount() {
        // An air reward pays nothing, so completion prints no Recompensa line.
        create("/mision crear craftear bread 4", "craftear_1", "minecraft:air", 5);
        // Crafting 3 adds 3; the second craft brings the count to 6, past 4, and completes the
        // mission.
        has(run("craft bread 3"), "[chat] [Misión] Craftea 4 bread (3/4)");
        List<String> printed = run("craft bread 3");
        has(printed, "[chat] ¡Misión completada! Craftea 4 bread");
        hasNot(printed, "Recompensa");
    }

    @Test
    void pickingUpAdvancesConseguirByTheStackCount() {
        create("/mision crear conseguir diamond 10", "conseguir_1", "minecraft:emerald", 1);
        has(run("pickup diamond 4", "pickup diamond 6"), "[chat] [Misión] Consigue 10 diamond (4/10)",
                "[chat] ¡Misión completada! Consigue 10 diamond", "[chat] ¡Recompensa recibida! 1x Emerald");
    }

    @Test
    void aFullInventoryCountsOnlyWhatItTakes() {
        create("/mision crear conseguir diamond 100", "conseguir_1", "minecraft:air", 1);
        // The 4 diamonds take part of one slot, and 2240 stone is 35 stacks of 64, which fill the
        // other 35 slots.
        run("pickup diamond 4", "pickup stone 2240");
        // Only 60 of the 66 diamonds fit, bringing progress to 4 + 60 = 64. The 6 left on the
        // ground count for nothing, and so do the next 6.
        has(run("pickup diamond 66"), "[chat] [Misión] Consigue 100 diamond (64/100)",
                "[host] 6 diamond left on the ground: the inventory is full");
        hasNot(run("pickup diamond 6"), "Misión");
    }

    @Test
    void armaduraCountsEachPieceOnce() {
        create("/mision crear armadura iron_helmet iron_chestplate iron_leggings iron_boots", "armadura_1", "minecraft:iron_ingot", 2);
        String desc = "Craftea la armadura completa (iron helmet, iron chestplate, iron leggings, iron boots)";
        // A second helmet and a stack of 2 boots each count once, so four crafts give three
        // pieces.
        List<String> printed = run("craft iron_helmet", "craft iron_helmet", "craft iron_boots 2", "craft iron_leggings");
        has(printed, "[chat] [Misión] " + desc + " (1/4 piezas)", "[chat] [Misión] " + desc + " (2/4 piezas)",
                "[chat] [Misión] " + desc + " (3/4 piezas)");
        assertEquals(3, printed.stream().filter(l -> l.contains("piezas")).count());
        has(run("craft iron_chestplate"), "[chat] ¡Misión completada! " + desc, "[chat] ¡Recompensa recibida! 2x Iron Ingot");
    }

    @Test
    void theDiamondArmourMissionCountsNewPiecesAndToastsOnTheFourth() {
        // The diamond armour mission exists without being created, and the repeated helmet prints
        // no chat line, so four crafts give three lines.
        List<String> printed = run("craft diamond_helmet", "craft diamond_helmet", "craft diamond_chestplate", "craft diamond_leggings");
        has(printed, "[chat] [Misión] Casco de diamante crafteada (1/4).", "[chat] [Misión] Pechera de diamante crafteada (2/4).",
                "[chat] [Misión] Pantalones de diamante crafteada (3/4).");
        assertEquals(3, printed.stream().filter(l -> l.startsWith("[chat]")).count());
        has(run("craft diamond_boots"), "[chat] ¡Misión completada! Crafteaste la armadura de diamante completa.",
                "[toast] MissionCompleteToast: image descubicstudio:textures/gui/toast/mission_complete.png at 0,0 size 260x97");
    }

    @Test
    void targetsAreCountedApart() {
        // Adds a mission with two targets and amount 10 straight to the registry, without a
        // reward.
        CustomMissionRegistry.get(level()).addMission(CustomMissionDefinition.withoutReward("romper_1", MissionType.ROMPER,
                List.of("minecraft:stone", "minecraft:dirt"), 10, "Rompe piedra o tierra", 0));
        String[] lines = new String[12];
        for (int i = 0; i < 12; i++) lines[i] = i % 2 == 0 ? "break stone" : "break dirt";
        // Six breaks of each target, 12 in all, show 6/10 rather than 12/10, because each target
        // keeps its own count.
        List<String> printed = run(lines);
        has(printed, "[chat] [Misión] Rompe piedra o tierra (6/10)");
        hasNot(printed, "completada");
        // Four more dirt bring dirt alone to 10, which completes the mission.
        has(run("break dirt", "break dirt", "break dirt", "break dirt"), "[chat] ¡Misión completada! Rompe piedra o tierra");
    }

    @Test
    void aFullInventoryDropsTheReward() {
        // All 36 slots are taken before the mission exists, so the 70-diamond reward is dropped at
        // the player's feet.
        for (int i = 0; i < 36; i++) dev().m_150109_().m_36054_(new ItemStack(Items.f_42472_));
        create("/mision crear romper stone 1", "romper_1", "minecraft:diamond", 70);
        List<String> printed = run("break stone", "inv");
        has(printed, "[chat] ¡Recompensa recibida! 70x Diamond", "[inv] 36 of 36 slots used", "[inv] dropped at your feet: 70x Diamond");
    }

    @Test
    void resetearLetsACompletedMissionProgressAgain() {
        create("/mision crear romper stone 1", "romper_1", "minecraft:coal", 1);
        run("break stone");
        // A completed mission ignores further breaks until /mision resetear clears the player's
        // state.
        hasNot(run("break stone"), "Rompe");
        has(run("/mision resetear Dev", "break stone"), "[chat] ¡Misión completada! Rompe 1 stone", "[chat] ¡Recompensa recibida! 1x Coal");
    }
}
