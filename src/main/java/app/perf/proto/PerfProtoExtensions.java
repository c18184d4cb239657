/*
 * Defines protobuf-lite extensions, using the runtime bundled inside kotlin-reflect, that attach
 * extra fields to the model messages, and registers all twelve with a caller's registry. Ten are
 * repeated, unpacked MetricProto message fields, most of them at number 150 on different
 * containing messages; SessionProto gets a singular int32 at 151, and GaugeProto carries four
 * extensions at 150 through 153. Parsing with a registry filled by registerAll yields these fields
 * as typed values; without it they are not decoded as extensions.
 */
package app.perf.proto;

import app.perf.proto.model.BatteryProto;
import app.perf.proto.model.CounterProto;
import app.perf.proto.model.GaugeProto;
import app.perf.proto.model.MemoryProto;
import app.perf.proto.model.MetricProto;
import app.perf.proto.model.NetworkProto;
import app.perf.proto.model.ScreenProto;
import app.perf.proto.model.SessionProto;
import app.perf.proto.model.SettingsProto;
import app.perf.proto.model.TraceProto;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * Proto extension registrations. Each extension attaches a field to a
 * containing message type.
 */
public abstract class PerfProtoExtensions {

    // Extension field numbers
    private static final int TYPE_WRAPPER_A = 150;
    /**
     * Numbers need only be unique per containing type, because the registry looks extensions up by
     * containing message and number; 151 serves both SessionProto and GaugeProto without clashing.
     */
    private static final int TYPE_WRAPPER_B = 151;
    private static final int TYPE_WRAPPER_C = 152;
    private static final int TYPE_WRAPPER_D = 153;

    /**
     * Singular INT32 on SessionProto with default 0; the two nulls fill the message default
     * instance and enum map slots, which a scalar field does not use.
     */
    public static final GeneratedMessageLite.GeneratedExtension sessionExtension = GeneratedMessageLite.newSingularGeneratedExtension(
            SessionProto.getDefaultInstance(), 0, null, null,
            TYPE_WRAPPER_B, WireFormat.FieldType.INT32, Integer.class
    );

    /**
     * Repeated MetricProto messages at 150 on TraceProto; packed is false because message fields
     * are length-delimited and cannot be packed, and the null enum map fits a message type.
     */
    public static final GeneratedMessageLite.GeneratedExtension traceExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            TraceProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_A, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    /**
     * Same repeated MetricProto shape as traceExtension, reusing 150 on NetworkProto, which does
     * not collide because the container differs.
     */
    public static final GeneratedMessageLite.GeneratedExtension networkExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            NetworkProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_A, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    public static final GeneratedMessageLite.GeneratedExtension screenExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ScreenProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_A, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    /**
     * First of four GaugeProto extensions; it claims 150 there, so the other three GaugeProto
     * extensions must use other numbers.
     */
    public static final GeneratedMessageLite.GeneratedExtension gaugeExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            GaugeProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_A, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    /**
     * GaugeProto already has 150 through gaugeExtension, so this second repeated MetricProto list
     * takes 152; reusing 150 would give two GaugeProto extensions the same key.
     */
    public static final GeneratedMessageLite.GeneratedExtension appStartExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            GaugeProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_C, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    /**
     * Third repeated MetricProto list on GaugeProto, at 153, kept distinct from 150 and 152.
     */
    public static final GeneratedMessageLite.GeneratedExtension frameExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            GaugeProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_D, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    /**
     * Singular nested Entry.Value message on GaugeProto at 151; the Entry.Value default instance
     * serves both as the default value and as the prototype the parser uses to build the message.
     */
    public static final GeneratedMessageLite.GeneratedExtension customExtension = GeneratedMessageLite.newSingularGeneratedExtension(
            GaugeProto.getDefaultInstance(),
            MetricProto.Entry.Value.getDefaultInstance(),
            MetricProto.Entry.Value.getDefaultInstance(),
            null,
            TYPE_WRAPPER_B, WireFormat.FieldType.MESSAGE, MetricProto.Entry.Value.class
    );

    public static final GeneratedMessageLite.GeneratedExtension counterExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            CounterProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_A, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    public static final GeneratedMessageLite.GeneratedExtension settingsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            SettingsProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_A, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    public static final GeneratedMessageLite.GeneratedExtension batteryExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            BatteryProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_A, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    public static final GeneratedMessageLite.GeneratedExtension memoryExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            MemoryProto.getDefaultInstance(), MetricProto.getDefaultInstance(), null,
            TYPE_WRAPPER_A, WireFormat.FieldType.MESSAGE, false, MetricProto.class
    );

    /**
     * Order of the adds does not matter, since no two extensions share both a containing type and
     * a number; the registry must be filled before it is passed to a parse call.
     */
    public static void registerAll(ExtensionRegistryLite registry) {
        registry.add(sessionExtension);
        registry.add(traceExtension);
        registry.add(networkExtension);
        registry.add(screenExtension);
        registry.add(gaugeExtension);
        registry.add(appStartExtension);
        registry.add(frameExtension);
        registry.add(customExtension);
        registry.add(counterExtension);
        registry.add(settingsExtension);
        registry.add(batteryExtension);
        registry.add(memoryExtension);
    }
}
