/*
 * Shows diagnostic logs in a RecyclerView, one row per log, each holding its message with a
 * timestamp as text. updateLogs replaces the whole list and then asks for every row to be redrawn.
 * Rows are inflated from item_diagnostic_log and filled by LogViewHolder.bind.
 */
package com.taldera.debug_tools.logs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.debug_tools.model.DiagnosticLog
import com.taldera.debug_tools.R

class DiagnosticLogAdapter : RecyclerView.Adapter<DiagnosticLogAdapter.LogViewHolder>() {

    private var logs: List<DiagnosticLog> = emptyList()

    override fun getItemCount(): Int = logs.size

    fun updateLogs(newDiagnosticLogs: List<DiagnosticLog>) {
        // The new list is kept by reference, and the full refresh that follows redraws every row
        // rather than animating per-item changes.
        logs = newDiagnosticLogs
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        holder.bind(logs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_diagnostic_log, parent, false)
        return LogViewHolder(viewHolder)
    }

    class LogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(log: DiagnosticLog) {
            itemView.findViewById<TextView>(R.id.diagnosticLogTextView).text = log.messageWithTimestamp()
        }
    }
}
