package com.taldera.base.conversation.models
