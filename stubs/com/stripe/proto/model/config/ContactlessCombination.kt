// Stand-in for Stripe's contactless configuration model (com.stripe.proto.model.config); the app reads it by reflection.
package com.stripe.proto.model.config

class ContactlessCombination
