/*
 * Bar data whose groupBars lays out entry x positions in groups. For each entry index it walks
 * every data set, moving across half a bar space plus half a bar width to each bar's centre. After
 * each group it snaps the running position to getGroupWidth, so float error does not build up over
 * many groups.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class GroupedBarData(
    dataset: IBarDataSet,
) : BarData(dataset) {

    override fun groupBars(groupFrom: Float, groupSpace: Float, barSpace: Float) {
        if (mDataSets.size < 1)
            throw RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.")

            // This counts entries rather than data sets: there is one group per entry index of the
            // longest set.
            val sets = maxEntryCountSet.entryCount

            val groupSpaceHalf = groupSpace / 2f
            val barSpaceHalf = barSpace / 2f
            val barWidthHalf = barWidth / 2f

            val groupWidth = getGroupWidth(groupSpace, barSpace)

            var nextGroup = groupFrom

            for (i in 0 until sets) {
                val groupStart = nextGroup
                nextGroup += groupSpaceHalf

                for (set in mDataSets) {
                    nextGroup = nextGroup + barSpaceHalf + barWidthHalf

                    // Shorter sets still reserve their slot in every group, leaving a gap where
                    // they have no entry.
                    if (i < set.entryCount) {
                        set.getEntryForIndex(i)?.x = nextGroup
                    }

                    nextGroup = nextGroup + barWidthHalf + barSpaceHalf
                }

                nextGroup += groupSpaceHalf

                // snap the group end to the exact group width
                val endDiff = nextGroup - groupStart
                // With one set, groupSpace 0.2, barSpace 0.05 and barWidth 0.35 from 0, the bar
                // sits at 0.3 and the walk ends at 0.6, the group width, so the correction is only
                // rounding.
                val correction: Float = groupWidth - endDiff
                if (correction > 0f || correction < 0f)
                    nextGroup += correction
            }

            // Entries were moved in place, so the data's x range has to be recalculated.
            notifyDataChanged()
    }
}
