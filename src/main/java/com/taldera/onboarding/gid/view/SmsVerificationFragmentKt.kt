package com.taldera.onboarding.gid.view
