/*
 * Dialog command holding the title and message as int values.
 */
package com.taldera.map.viewmodel

data class InfoDialog(var title: Int, var message: Int) : MapDialogCommand()
