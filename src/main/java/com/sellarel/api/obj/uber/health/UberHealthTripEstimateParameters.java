/*
 * Holds the pickup point, dropoff point, scheduling and deferred-ride options for a trip estimate
 * request. builder() wraps one new empty instance in a Builder, whose setters fill that same
 * instance and return the builder for chaining. build() requires that pickup and dropoff were both
 * set and then returns that instance itself rather than a copy, so later calls on the same Builder
 * still change it.
 */
package com.sellarel.api.obj.uber.health;

import java.util.Date;
import java.util.Objects;

public class UberHealthTripEstimateParameters {

    private UberHealthAddress pickup;
    private UberHealthAddress dropoff;
    private UberHealthScheduling scheduling;
    /**
     * Set only through setDeferredRideOptions or the Builder's setPickupDay, and stays null
     * otherwise.
     */
    private UberHealthDeferredRideOptions deferred_ride_options;

    /**
     * Each call starts from its own new parameters object, so separate builders never share state.
     */
    public static Builder builder() {
        return new Builder(new UberHealthTripEstimateParameters());
    }

    public UberHealthAddress getPickup() {
        return pickup;
    }

    public void setPickup(UberHealthAddress pickup) {
        this.pickup = pickup;
    }

    public UberHealthAddress getDropoff() {
        return dropoff;
    }

    public void setDropoff(UberHealthAddress dropoff) {
        this.dropoff = dropoff;
    }

    public UberHealthScheduling getScheduling() {
        return scheduling;
    }

    public void setScheduling(UberHealthScheduling scheduling) {
        this.scheduling = scheduling;
    }

    public UberHealthDeferredRideOptions getDeferredRideOptions() {
        return deferred_ride_options;
    }

    public void setDeferredRideOptions(UberHealthDeferredRideOptions deferredRideOptions) {
        this.deferred_ride_options = deferredRideOptions;
    }

    public static class Builder {
        private UberHealthTripEstimateParameters params;

        public Builder(UberHealthTripEstimateParameters params) {
            this.params = params;
        }

        /**
         * Both coordinates are checked before params is touched, so a null argument throws
         * NullPointerException and leaves any earlier pickup in place. Each call replaces the
         * pickup with a new address object instead of editing the previous one.
         */
        public Builder setPickup(Double pickupLatitude, Double pickupLongitude) {
            Objects.requireNonNull(pickupLatitude);
            Objects.requireNonNull(pickupLongitude);
            params.setPickup(new UberHealthAddress());
            params.getPickup().setLatitude(pickupLatitude);
            params.getPickup().setLongitude(pickupLongitude);
            return this;
        }

        /**
         * Follows the same rules as setPickup: null coordinates throw before anything changes, and
         * any earlier dropoff is replaced by a new address object.
         */
        public Builder setDropoff(Double dropoffLatitude, Double dropoffLongitude) {
            Objects.requireNonNull(dropoffLatitude);
            Objects.requireNonNull(dropoffLongitude);
            params.setDropoff(new UberHealthAddress());
            params.getDropoff().setLatitude(dropoffLatitude);
            params.getDropoff().setLongitude(dropoffLongitude);
            return this;
        }

        public Builder setScheduling(UberHealthScheduling scheduling){
            params.setScheduling(scheduling);
            return this;
        }

        /**
         * Replaces any existing deferred-ride options with a new set that carries only this day.
         * This method does not check pickupDay for null itself.
         */
        public Builder setPickupDay(Date pickupDay){
            params.setDeferredRideOptions(UberHealthDeferredRideOptions.newBuilder().setPickupDay(pickupDay).build());
            return this;
        }

        /**
         * Scheduling and deferred-ride options are optional, but a missing pickup or dropoff
         * throws NullPointerException here.
         */
        public UberHealthTripEstimateParameters build() {
            Objects.requireNonNull(params.getPickup());
            Objects.requireNonNull(params.getDropoff());
            return params;
        }
    }
}
