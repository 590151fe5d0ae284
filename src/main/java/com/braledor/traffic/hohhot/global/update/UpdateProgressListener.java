/*
 * Forwards each percentage reported by a ProgressResponseBody to the UpdateService that owns it,
 * through updateProgress.
 */
package com.braledor.traffic.hohhot.global.update;

final class UpdateProgressListener implements ProgressResponseBody.ProgressListener {
    private final UpdateService updateService;

    UpdateProgressListener(UpdateService updateService) {
        this.updateService = updateService;
    }

    @Override
    public void update(int percent) {
        updateService.updateProgress(percent);
    }

}
