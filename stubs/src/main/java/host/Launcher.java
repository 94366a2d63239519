// Stand-in host: the game and Fabric Loader's part in starting the mods and joining a player.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

/** Starts the mods like a loader, then joins one player to the server like the game. */
public final class Launcher {
    // Ids of the mods whose fabric.mod.json is on the class path
    private static final List<String> MOD_IDS = new ArrayList<>();

    /** Starts the mods, joins a player with any --mods a,b and --packs x,y, and prints how it went. */
    public static void main(String[] args) throws Exception {
        start();
        Optional<String> reason = join(option(args, "--mods"), option(args, "--packs"));
        System.out.println(reason.map(text -> "Player disconnected: " + text).orElse("Player still connected"));
    }

    /** Starts the main, then the client entrypoints of every fabric.mod.json on the class path. */
    public static void start() throws Exception {
        List<JsonObject> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                MOD_IDS.add(mod.get("id").getAsString());
                entrypoints.add(mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject());
            }
        }
        // All main entrypoints run before any client one; Fabric Loader runs client ones only on a
        // client, not beside the server.
        for (String side : List.of("main", "client")) {
            for (JsonObject mod : entrypoints) {
                for (JsonElement name : mod.has(side) ? mod.getAsJsonArray(side) : List.<JsonElement>of()) {
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
    }

    /** Joins a player with these extra mods and packs; gives back the disconnect reason. */
    public static Optional<String> join(List<String> extraMods, List<String> packs) {
        // The client's loaded mods and enabled resource packs
        FabricLoader.getInstance().modIds = Stream.concat(MOD_IDS.stream(), extraMods.stream()).toList();
        class_310 client = new class_310(new class_3283(packs.stream().map(class_3288::new).toList()));
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222(new GameProfile("Player"));
        class_3244 handler = player.field_13987;

        // An in-memory connection: a packet reaches the other side's receiver for its id
        PacketSender[] toClient = new PacketSender[1];
        // Delivery happens at once on this thread, so a handshake ends before join returns; a
        // packet with no receiver is dropped.
        PacketSender toServer = (id, buf) -> {
            var receiver = ServerPlayNetworking.RECEIVERS.get(id);
            if (receiver != null) {
                receiver.receive(server, player, handler, buf, toClient[0]);
            }
        };
        toClient[0] = (id, buf) -> {
            var receiver = ClientPlayNetworking.RECEIVERS.get(id);
            if (receiver != null) {
                receiver.receive(client, new class_634(), buf, toServer);
            }
        };

        // The player joins
        ServerPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(handler, toClient[0], server));
        return Optional.ofNullable(handler.disconnectReason).map(class_2561::string);
    }

    // The comma-separated values after an option, or none
    private static List<String> option(String[] args, String name) {
        int at = List.of(args).indexOf(name);
        return at < 0 || at + 1 >= args.length ? List.of() : List.of(args[at + 1].split(","));
    }
}
