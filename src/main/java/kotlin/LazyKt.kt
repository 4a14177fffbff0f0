/*
 * Declares LazyKt in the kotlin package, extending LazyKtBase with nothing added.
 */
package kotlin

import lazysupport.LazyKtBase

class LazyKt : LazyKtBase()
