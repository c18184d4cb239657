/*
 * Set of cart states: five singleton markers for idle, ready, empty, offline and unavailable, plus
 * MaxQuantityError, a value type carrying a quantity limit. Singletons are reached through their
 * INSTANCE fields and can be compared by identity. MaxQuantityError instances are equal whenever
 * their limits match.
 */
package app.domain;

public interface CartErrors {
    final class Idle implements CartErrors {
        public static final Idle INSTANCE = new Idle();

        /**
         * The private constructor keeps INSTANCE the only Idle, so an identity check is enough to
         * recognise this state.
         */
        private Idle() {
        }
    }

    final class Ready implements CartErrors {
        public static final Ready INSTANCE = new Ready();

        private Ready() {
        }
    }

    final class Empty implements CartErrors {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    final class Offline implements CartErrors {
        public static final Offline INSTANCE = new Offline();

        private Offline() {
        }
    }

    final class Unavailable implements CartErrors {
        public static final Unavailable INSTANCE = new Unavailable();

        private Unavailable() {
        }
    }

    final class MaxQuantityError implements CartErrors {
        private final int maxQuantity;

        public MaxQuantityError(int maxQuantity) {
            this.maxQuantity = maxQuantity;
        }

        public final int getMaxQuantity() {
            return this.maxQuantity;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MaxQuantityError)) {
                return false;
            }
            MaxQuantityError other = (MaxQuantityError) o;
            // Equality uses only the limit, so MaxQuantityError(5) equals any other
            // MaxQuantityError(5) but not MaxQuantityError(6).
            return maxQuantity == other.maxQuantity;
        }

        @Override
        public int hashCode() {
            // The hash agrees with equals because both depend only on maxQuantity.
            return Integer.hashCode(maxQuantity);
        }

        @Override
        public String toString() {
            return "MaxQuantityError(maxQuantity=" + maxQuantity + ")";
        }
    }
}
