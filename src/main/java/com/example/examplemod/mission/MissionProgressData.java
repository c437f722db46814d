package com.example.examplemod.mission;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Persistencia de qué piezas de la armadura rara cada jugador ya
 * craftió. Se guarda en el overworld con SavedData (.dat en el mundo).
 *
 * Se serializa solo cuando hubo cambios (m_77762_()).
 */
public class MissionProgressData extends SavedData {

    private static final String DATA_NAME = "descubicstudio_mission_progress";

    /** UUID del jugador → set de IDs de piezas crafteadas. */
    private final Map<UUID, Set<String>> craftedPieces = new HashMap<>();

    public static MissionProgressData get(ServerLevel level) {
        DimensionDataStorage storage = level.m_7654_()
                .m_129783_()
                .m_8895_();
        return storage.m_164861_(
                MissionProgressData::load,
                MissionProgressData::new,
                DATA_NAME);
    }

    // ── API ─────────────────────────────────────────────────────────

    public Set<String> getCraftedPieces(UUID playerId) {
        return Collections.unmodifiableSet(craftedPieces.getOrDefault(playerId, Collections.emptySet()));
    }

    /** Intenta marcar una pieza como crafteada. Devuelve true si era nueva. */
    public boolean addCraftedPiece(UUID playerId, String pieceId) {
        Set<String> set = craftedPieces.computeIfAbsent(playerId, k -> new HashSet<>());
        boolean added = set.add(pieceId);
        if (added) m_77762_();
        return added;
    }

    /** ¿El jugador ya tiene todas las piezas requeridas? */
    public boolean isMissionComplete(UUID playerId) {
        return getCraftedPieces(playerId).containsAll(DiamondArmorMission.REQUIRED_PIECES);
    }

    /** Borra el progreso de un jugador. */
    public void clearPlayer(UUID playerId) {
        if (craftedPieces.remove(playerId) != null) {
            m_77762_();
        }
    }

    // ── Persistencia NBT ───────────────────────────────────────────

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag playersTag = new CompoundTag();
        for (Map.Entry<UUID, Set<String>> entry : craftedPieces.entrySet()) {
            ListTag pieces = new ListTag();
            for (String pieceId : entry.getValue()) {
                pieces.add(StringTag.m_129297_(pieceId));
            }
            playersTag.m_128365_(entry.getKey().toString(), pieces);
        }
        tag.m_128365_("players", playersTag);
        return tag;
    }

    public static MissionProgressData load(CompoundTag tag) {
        MissionProgressData data = new MissionProgressData();
        CompoundTag playersTag = tag.m_128469_("players");
        for (String uuidStr : playersTag.m_128431_()) {
            UUID playerId = UUID.fromString(uuidStr);
            ListTag pieces = playersTag.m_128437_(uuidStr, 8); // tipo 8 = String
            Set<String> set = new HashSet<>();
            for (int i = 0; i < pieces.size(); i++) {
                set.add(pieces.m_128778_(i));
            }
            data.craftedPieces.put(playerId, set);
        }
        return data;
    }
}
