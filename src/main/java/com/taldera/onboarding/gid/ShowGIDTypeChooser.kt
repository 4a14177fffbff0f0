package com.taldera.onboarding.gid

import com.taldera.base.managers.DialogCommand

/** class for command to show the gid type chooser dlg*/
class ShowGIDTypeChooser(val title: String, val choiceArray: Array<String>, val positiveText: String) : DialogCommand()
