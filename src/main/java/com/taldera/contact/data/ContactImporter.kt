/*
 * Reads every phone row from the contacts provider, turns each number into a digits-only Long, and
 * builds one MeshNode per display name with that value as gid and a country code of 1. The cursor
 * is read fully and closed before the nodes are built, and the result is sorted by call sign.
 */
package com.taldera.contact.data

import android.content.Context
import android.provider.ContactsContract

import com.taldera.base.contact.model.MeshNode
import com.taldera.base.extensions.extractDigits

class ContactImporter(private val context: Context) {

    fun importContacts(): List<MeshNode> {
        // Keyed by display name, so when a name has several numbers only the last row read is
        // kept.
        val contactList = HashMap<String, Long>()
        val meshNodes = ArrayList<MeshNode>()

        val cr = context.contentResolver

        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER)

        // A null cursor yields an empty list.
        val phones = cr?.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection, null, null, null)

        val nameIdx = phones
            ?.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

        val phoneNumIdx = phones
            ?.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)

        var radioId: Long? = null
        if (phones != null) {
            while (phones.moveToNext()) {
                val phoneNo = phones.getString(phoneNumIdx!!)
                // toLongOrNull returns null for empty or overflowing digit strings, so such rows
                // are skipped.
                radioId = phoneNo.extractDigits().toLongOrNull()
                radioId?.run {
                    contactList[phones.getString(nameIdx!!)] = this
                }
            }
        }

        phones?.close()

        for ((key, value) in contactList) {
            val meshNode = MeshNode().apply {
                callSign = key
                countryCode = 1
                gid = value
            }
            meshNodes.add(meshNode)
        }

        if (meshNodes.size > 1) {
            meshNodes.sortBy {
                it.callSign
            }
        }

        return meshNodes
    }
}
