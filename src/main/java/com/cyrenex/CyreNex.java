/*
 * Mod entry point for both sides. It loads the config, then registers the momentum sync payload as
 * clientbound so the server can send it to clients.
 */
package com.cyrenex;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CyreNex implements ModInitializer {
    public static final String MOD_ID = "cyrenex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        CyreNexConfig.load();
        PayloadTypeRegistry.clientboundPlay().register(MomentumSyncPayload.TYPE, MomentumSyncPayload.CODEC);
        LOGGER.info("CyreNex loaded.");
    }
}
