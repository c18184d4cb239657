/*
 * Value holder grouping a product, a session and an order. Each is a nested abstract type with
 * accessor methods and a static create factory that returns an AutoValue_ implementation class,
 * and Snapshot.create combines one of each.
 */
package app.value;

import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider;

public abstract class Snapshot {

    public static Snapshot create(
            Product2 product,
            Session session,
            Order2 order
    ) {
        return new AutoValue_Snapshot(product, session, order);
    }

    public abstract Product2 getProduct();

    public abstract Session getSession();

    public abstract Order2 getOrder();

    public abstract static class Product2 {

        public static Product2 create(
                String code,
                String name,
                String category,
                String type,
                int version,
                DevelopmentPlatformProvider source
        ) {
            // Arguments are forwarded in parameter order (code, name, category, type, version,
            // source); the four Strings share a type, so swapping any two would still compile.
            return new AutoValue_Snapshot_Product2(code, name, category, type, version, source);
        }

        public abstract String getCode();

        public abstract String getName();

        public abstract String getCategory();

        public abstract String getType();

        public abstract int getVersion();

        public abstract DevelopmentPlatformProvider getSource();
    }

    public abstract static class Session {

        public static Session create(
                String id,
                String state,
                boolean guest
        ) {
            return new AutoValue_Snapshot_Session(id, state, guest);
        }

        public abstract String getId();

        public abstract String getState();

        public abstract boolean isGuest();
    }

    public abstract static class Order2 {

        /**
         * windowStart is an int while windowEnd and createdAt are longs, so a start computed as a
         * long must be narrowed before it is passed.
         */
        public static Order2 create(
                int code,
                String status,
                int windowStart,
                long windowEnd,
                long createdAt,
                boolean canceled,
                int refundCode,
                String variant,
                String paymentMethod
        ) {
            // The nine arguments are forwarded in parameter order; code, windowStart and
            // refundCode are all ints and windowEnd and createdAt both longs, so swapped values
            // would still compile.
            return new AutoValue_Snapshot_Order2(code, status, windowStart, windowEnd, createdAt, canceled, refundCode, variant, paymentMethod);
        }

        public abstract int getCode();

        public abstract String getStatus();

        public abstract int getWindowStart();

        public abstract long getWindowEnd();

        public abstract long getCreatedAt();

        public abstract boolean isCanceled();

        public abstract int getRefundCode();

        public abstract String getVariant();

        public abstract String getPaymentMethod();
    }
}
