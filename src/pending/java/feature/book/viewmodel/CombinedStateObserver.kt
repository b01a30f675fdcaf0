/*
 * Forwards each change of the observed class entity to onClassBookedChanged, together with five
 * boolean refs and a MediatorLiveData. The refs are shared mutable holders, so values written into
 * them persist across calls and are seen by every other holder of the same refs.
 */
package feature.book.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.model3.ClassEntity
import kotlin.jvm.internal.Ref

    class CombinedStateObserver(
        val scheduleFlag: Ref.BooleanRef,
        val resultLiveData: MediatorLiveData<Boolean>,
        val cancelledFlag: Ref.BooleanRef,
        val loadingFlag: Ref.BooleanRef,
        val errorFlag: Ref.BooleanRef,
        val doneFlag: Ref.BooleanRef
    ) : Observer<ClassEntity?> {
        /**
         * A null entity is passed through unchanged.
         */
        override fun onChanged(value: ClassEntity?) {
            onClassBookedChanged(
                scheduleFlag,
                resultLiveData,
                cancelledFlag,
                loadingFlag,
                errorFlag,
                doneFlag,
                value,
            )
        }
    }
