/*
 * Builds the app's four Koin modules from the ModuleConfigurator instances and collects them,
 * together with modules imported from other packages, into one list. The JvmName annotation names
 * the Java class for these top-level declarations ModulesKt. Without it, a file called
 * ModulesKt.kt would compile to ModulesKtKt.
 */
@file:JvmName("ModulesKt")

package com.taldera.melmelor.di

import com.taldera.base.di.baseConversationModule
import com.taldera.base.di.baseDeviceModule
import com.taldera.base.di.baseEncryptionModule
import com.taldera.base.di.baseFirmwareModule
import com.taldera.base.di.baseLogModule
import com.taldera.base.di.baseModule
import com.taldera.base.di.basePortalModule
import com.taldera.base.di.baseSettingModule
import com.taldera.base.di.baseUserModule
import com.taldera.contact.di.contactModule
import com.taldera.debug_tools.di.locationHistoryModule
import com.taldera.debug_tools.di.logsModule
import com.taldera.map.di.mapModule
import com.taldera.onboarding.di.onboardingModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * module(...) creates a Module and runs the configurator on it straight away, so each value
 * already holds its definitions.
 */
val applicationModule: Module = module(moduleDeclaration = ModuleConfigurator.applicationConfig)

val conversationModule: Module = module(moduleDeclaration = ModuleConfigurator.conversationConfig)

val baseAppModule: Module = module(moduleDeclaration = ModuleConfigurator.baseAppConfig)

val encryptionModule: Module = module(moduleDeclaration = ModuleConfigurator.broadcastKeyConfig)

/**
 * A getter, so every read builds a new list, though the Module objects in it are the same stored
 * values each time.
 */
val allModules: List<Module>
    get() = listOf(
        applicationModule,
        baseConversationModule,
        baseDeviceModule,
        baseModule,
        baseFirmwareModule,
        basePortalModule,
        baseUserModule,
        baseLogModule,
        baseSettingModule,
        baseAppModule,
        baseEncryptionModule,
        conversationModule,
        logsModule,
        locationHistoryModule,
        onboardingModule,
        contactModule,
        mapModule,
        encryptionModule
    )
