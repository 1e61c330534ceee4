// Stand-in for FML.
package net.neoforged.fml.loading;
import com.google.gson.*;
import com.lormerio.lormerio.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.client.renderer.special.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;
import net.neoforged.neoforge.registries.*;

/** Does the loader's part: boots the mod and keeps what it registered; the client's payloads reach the server here. */
public final class Launcher {
    private static Launcher current;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final RegisterEvent dataComponents = new RegisterEvent(Registries.DATA_COMPONENT_TYPE), items = new RegisterEvent(Registries.ITEM);
    public final RegisterPayloadHandlersEvent payloads = new RegisterPayloadHandlersEvent();
    public final List<BuildCreativeModeTabContentsEvent> creativeTabs =
            Stream.of(CreativeModeTabs.TOOLS_AND_UTILITIES, CreativeModeTabs.COMBAT).map(BuildCreativeModeTabContentsEvent::new).toList();
    public final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
    public final RegisterClientExtensionsEvent clientExtensions = new RegisterClientExtensionsEvent();
    public final RegisterSpecialModelRendererEvent specialModelTypes = new RegisterSpecialModelRendererEvent();
    public final RegisterGuiLayersEvent guiLayers = new RegisterGuiLayersEvent();
    public final Map<Identifier, SpecialModelRenderer<?>> itemRenderers = new LinkedHashMap<>();
    public Player serverPlayer; // the sender of the client's payloads, on the server
    private final List<Runnable> serverWork = new ArrayList<>();

    public static void main(String[] args) {
        Launcher game = boot(args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        System.out.println("Data components: " + game.dataComponents.registered.keySet() + "\nItems: " + game.items.registered.keySet()
                + "\nPayloads to the server: " + game.payloads.toServer.keySet().stream().map(CustomPacketPayload.Type::id).toList());
        game.creativeTabs.forEach(tab -> System.out.println("Creative tab " + tab.getTabKey().location() + ": " + tab.entries));
        if (FMLEnvironment.dist.isClient()) {
            System.out.println("Key mappings: " + game.keyMappings.mappings.stream().map(mapping -> mapping.getName()).toList()
                    + "\nGUI layers: " + game.guiLayers.order + "\nSpecial model types: " + game.specialModelTypes.codecs.keySet());
        }
    }

    public static Launcher boot(Dist dist) {
        FMLEnvironment.dist = dist;
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        Launcher game = current = new Launcher();
        new LormeRio(game.modBus, new ModContainer());
        Language.load("minecraft", LormeRio.class.getAnnotation(Mod.class).value());
        List<Event> events = new ArrayList<>(List.of(game.dataComponents, game.items, game.payloads));
        events.addAll(game.creativeTabs);
        if (dist.isClient()) {
            events.addAll(List.of(game.keyMappings, game.clientExtensions, game.specialModelTypes, game.guiLayers));
        }
        events.forEach(game.modBus::post);
        if (dist.isClient()) {
            game.items.registered.keySet().forEach(game::bakeItemModel);
        }
        return game;
    }

    public static Launcher current() { return current; }
    public void clientTick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }

    private void bakeItemModel(Identifier item) {
        for (JsonObject definition : Util.readJsonResources("assets/" + item.namespace() + "/items/" + item.path() + ".json")) {
            JsonObject model = definition.getAsJsonObject("model");
            if (model.get("type").getAsString().equals("minecraft:special")) {
                JsonObject special = model.getAsJsonObject("model");
                SpecialModelRenderer.Unbaked<?> unbaked = specialModelTypes.codecs.get(Identifier.parse(special.get("type").getAsString())).decode(special);
                itemRenderers.put(item, unbaked.bake(new SpecialModelRenderer.BakingContext(new SpriteGetter() { })));
            }
        }
    }

    public void serverTick() { List<Runnable> work = List.copyOf(serverWork); serverWork.clear(); work.forEach(Runnable::run); }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void sendToServer(T payload) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) payloads.toServer.get(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        // In this stub the handler runs at once in the same process on the decoded copy, instead
        // of the payload crossing a connection, and the player is whatever serverPlayer holds.
        registration.handler().handle(registration.codec().decode(buffer), new IPayloadContext() {
            public Player player() { return serverPlayer; }
            // Queued work runs only when serverTick is called.
            public void enqueueWork(Runnable work) { serverWork.add(work); }
        });
    }
}
