package com.example.examplemod.mission;

/** Tipos de objetivo que puede tener una misión. */
public enum MissionType {
    /** Romper el bloque X N veces. */
    ROMPER,
    /** Matar N mobs de tipo X. */
    MATAR,
    /** Craftear X. */
    CRAFTEAR,
    /** Conseguir X en el inventario. */
    CONSEGUIR,
    /** Craftear las piezas de la armadura en una sola misión. */
    ARMADURA
}
