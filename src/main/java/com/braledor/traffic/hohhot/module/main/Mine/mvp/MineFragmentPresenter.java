/*
 * Concrete mine page presenter that hands its view to the contract's presenter and builds its own
 * repository, which in turn creates the local and remote data stores.
 */
package com.braledor.traffic.hohhot.module.main.Mine.mvp;

import com.braledor.traffic.hohhot.module.main.Mine.data.repository.IMineFragmentRepository;
import com.braledor.traffic.hohhot.module.main.Mine.data.repository.MineFragmentRepositoryImpl;

public class MineFragmentPresenter extends MineFragmentContract.Presenter {

    private IMineFragmentRepository repository = new MineFragmentRepositoryImpl();

    public MineFragmentPresenter(MineFragmentContract.View view) {
        super(view);
    }
}
