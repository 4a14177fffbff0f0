/*
 * Builds an EncryptionSettingsViewModel by resolving a CryptoRepository and a UserRepository from
 * the scope; the definition parameters go unused.
 */
package app.di.definitions

import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.crypto.viewmodel.EncryptionSettingsViewModel
import com.taldera.base.user.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EncryptionSettingsViewModelFactory : Function2<Scope, DefinitionParameters, EncryptionSettingsViewModel> {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): EncryptionSettingsViewModel {
    // Arguments are positional, so their order must match the constructor's parameter order.
    return EncryptionSettingsViewModel(
      scope.get<CryptoRepository>(),
      scope.get<UserRepository>()
    )
  }
}
