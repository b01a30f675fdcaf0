package mapper

import com.mindbodyonline.fitmetrix.api.model.ClientRank
import com.mindbodyonline.fitmetrix.api.model.Color
import com.mindbodyonline.fitmetrix.api.model.RankInfo
import app.model.entity.ClientRankEntity
import app.model.entity.ColorEntity
import app.model.entity.RankInfoEntity

fun ClientRank.toClientRank(): ClientRankEntity {
    return ClientRankEntity(
        classCount = classCount,
        id = id,
        programId = programId,
        rankId = rankId,
        programInfo = programInfo,
        rankInfo = rankInfo?.toRankDetails(),
        requiredClassCount = requiredClassCount,
        status = status
    )
}

private fun RankInfo.toRankDetails(): RankInfoEntity = RankInfoEntity(
    classesAtRank = classesAtRank,
    color = color?.toHexColor(),
    daysAtRank = daysAtRank,
    id = id,
    name = name,
    order = order,
    programId = programId,
    badgeColor = badge?.color?.toHexColor()
)

// Colors may arrive in the shorthand form #333, which is expanded to #333333.
private fun String.expandHexColor(): String {
    // Only a four-character string can be the shorthand form #RGB
    return if (length == 4) {
        // Expand the shorthand form to full form
        replace(Regex("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])"), "#$1$1$2$2$3$3")
    } else {
        this
    }
}

private fun Color.toHexColor() = ColorEntity(
    colorHex = hex?.expandHexColor(),
    name = name
)
