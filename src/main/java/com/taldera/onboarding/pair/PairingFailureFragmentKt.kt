package com.taldera.onboarding.pair
