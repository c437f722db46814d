/*
 * Holds one custom mission: its id, MissionType, target ids, required amount, description text,
 * day and an optional item reward. save writes every field into a CompoundTag under fixed keys,
 * and load reads the same keys back, so key names must change in both methods together. load
 * accepts tags without day or reward keys and falls back to 0 and "", so definitions saved before
 * those fields existed still load.
 */
package com.example.examplemod.mission;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

public class CustomMissionDefinition {

    public final String id;
    public final MissionType type;
    /**
     * Kept exactly as passed to the constructor, without a copy. Event handlers match it with
     * contains against registry keys in string form.
     */
    public final List<String> targets;
    public final int amount;
    public final String description;
    public final int day;

    public final String rewardItemId;
    public final int rewardAmount;

    public CustomMissionDefinition(String id, MissionType type, List<String> targets,
                                   int amount, String description, int day,
                                   String rewardItemId, int rewardAmount) {
        this.id = id;
        this.type = type;
        this.targets = targets;
        this.amount = amount;
        this.description = description;
        this.day = day;
        // A null reward id is stored as "", so save and the later reward checks in giveReward
        // always get a non-null string.
        this.rewardItemId = rewardItemId == null ? "" : rewardItemId;
        this.rewardAmount = rewardAmount;
    }

    public static CustomMissionDefinition withoutReward(String id, MissionType type, List<String> targets,
                                                        int amount, String description, int day) {
        return new CustomMissionDefinition(id, type, targets, amount, description, day, "", 0);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id);
        // The enum constant's name is stored, so renaming a MissionType constant makes valueOf in
        // load throw for data saved under the old name.
        tag.m_128359_("type", type.name());

        ListTag targetsTag = new ListTag();
        for (String t : targets) {
            targetsTag.add(StringTag.m_129297_(t));
        }
        tag.m_128365_("targets", targetsTag);

        tag.m_128405_("amount", amount);
        tag.m_128359_("description", description);
        tag.m_128405_("day", day);
        tag.m_128359_("rewardItemId", rewardItemId);
        tag.m_128405_("rewardAmount", rewardAmount);
        return tag;
    }

    public static CustomMissionDefinition load(CompoundTag tag) {
        String id = tag.m_128461_("id");
        // valueOf throws IllegalArgumentException for an unknown or empty name, which stops this
        // definition from loading.
        MissionType type = MissionType.valueOf(tag.m_128461_("type"));

        // 8 = tipo de etiqueta NBT de cadena
        ListTag targetsTag = tag.m_128437_("targets", 8);
        List<String> targets = new ArrayList<>();
        for (int i = 0; i < targetsTag.size(); i++) {
            targets.add(targetsTag.m_128778_(i));
        }

        int amount = tag.m_128451_("amount");
        String description = tag.m_128461_("description");
        // Day falls back to 0 when m_128441_ reports the key as absent, as it does for older data.
        int day = tag.m_128441_("day") ? tag.m_128451_("day") : 0;

        // Recompensa (datos antiguos sin reward → default)
        String rewardItemId = tag.m_128441_("rewardItemId") ? tag.m_128461_("rewardItemId") : "";
        int rewardAmount = tag.m_128441_("rewardAmount") ? tag.m_128451_("rewardAmount") : 0;

        return new CustomMissionDefinition(id, type, targets, amount, description, day,
                rewardItemId, rewardAmount);
    }
}
