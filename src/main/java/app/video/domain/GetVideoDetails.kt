/*
 * Turns a video key into a flow of that video's details, mapping unknown-host failures to
 * NetworkUnavailableException.
 */
package app.video.domain

import app.model3.FlowUseCase
import network.NetworkUnavailableException
import app.fenrarex.model.VideoEntity
import app.fenrarex.model.VideoRepository
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class GetVideoDetails(private val repository: VideoRepository)
	: FlowUseCase<String, VideoEntity> {
	override operator fun invoke(param: String?): Flow<VideoEntity> {
		// A null key throws at once, before any flow exists; other errors pass through unchanged.
		return param?.let {
			repository.getVideo(it).catch { cause ->
				throw when (cause) {
					is UnknownHostException -> NetworkUnavailableException()
					else -> cause
				}
			}
		} ?: throw IllegalArgumentException()
	}
}
