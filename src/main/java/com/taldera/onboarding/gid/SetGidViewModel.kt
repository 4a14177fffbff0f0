package com.taldera.onboarding.gid
