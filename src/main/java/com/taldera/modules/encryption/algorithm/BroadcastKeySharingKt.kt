package com.taldera.modules.encryption.algorithm
