package app.di.definitions

import com.taldera.base.utilities.TransformationHelper

import org.koin.core.definition.Definition

/**
 * TransformationHelper definition
 */
val TransformationHelperFactory: Definition<TransformationHelper> = {
    TransformationHelper()
}
