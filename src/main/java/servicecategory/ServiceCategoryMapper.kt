package servicecategory

import android.content.Context
import app.model3.CategoryState
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.domain.ProgramType

/** The service category a category row opens; the autopay row opens the contract packages (category 42096). */
fun CategoryState.toServiceCategory(context: Context): ServiceCategory = when (this) {
    CategoryState.NoCategory ->
        ServiceCategory(42096, context.getString(R.string.pos_autopay_category), ProgramType.OTHER.name, true)
    is CategoryState.SiteCategory -> ServiceCategory(id.toInt(), name, type.name, true)
}
